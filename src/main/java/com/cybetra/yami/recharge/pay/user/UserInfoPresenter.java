/*
 * When settings change, sends a user info update request, and UserInfoCallback reports the result
 * to the setting view. First it reads the session uid and phone into a parameter map.
 */
package com.cybetra.yami.recharge.pay.user;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.contract.setting.SettingContract;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<SettingContract.SettingView> implements
		SettingContract.SettingCallback {
	@Override
	public void onSettingsChanged() {
		HashMap<String, String> params = new HashMap<>();
		params.put("userCode", UserSession.getUid());
		params.put("phoneNum", UserSession.getPhone());

		// The built body is not sent; the request below takes no parameters.
		ApiClient.createStringJsonBody(params);
		// The response ends in UserInfoCallback, whose success handler switches the view to its
		// loading state.
		subscribe2(ApiClient.getOrderApi().updateUserInfo(), new UserInfoCallback(this));
	}
}
