/*
 * Starts the wallet's payment and status requests. Each method passes its arguments to an API call
 * and subscribes it with subscribe2 to a callback holding this presenter, which later reports to
 * the view. queryOrder instead builds a JSON body from the session user id and amount.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.PayContract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WalletPayPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter {
	@Override
	public void payWx(String money, String userCode, String phoneNum) {
		subscribe2(ApiClient.getUserApi().payWx(money, userCode, phoneNum), new PayWxCallback(this));
	}

	@Override
	public void payAlipay(String money, String userCode, String phoneNum) {
		subscribe2(ApiClient.getUserApi().payAlipay(money, userCode, phoneNum), new YsfInfoCallback(this));
	}

	@Override
	public void payYsf(String money, String userCode, String phoneNum) {
		subscribe2(ApiClient.getUserApi().payYsf(money, userCode, phoneNum), new ResultTextCallback(this));
	}

	@Override
	public void queryPayStatus(String money, String userCode, String phoneNum) {
		subscribe2(ApiClient.getUserApi().queryPayStatus(money, userCode, phoneNum), new WalletAlipayInfoCallback(this));
	}

	@Override
	public void queryOrder(String money) {
		// The body carries customerId from the current session and the amount, so no user code or
		// phone number is sent here, unlike the other calls.
		HashMap<String, String> params = new HashMap<>();
		params.put("customerId", UserSession.getUid());
		params.put("amount", money);
		RequestBody body = ApiClient.createStringJsonBody(params);
		subscribe2(ApiClient.getChatApi().getChargeLuckCount(body), new LuckCountCallback(this));
	}
}
