/*
 * Hands the PayWxInfo result to the wallet presenter's view and shows any error message as a
 * toast.
 */
package com.cybetra.yami.presenter;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.PayWxInfo;

class PayWxCallback extends HttpCallback<PayWxInfo> {
	@Override
	protected void onSuccess(PayWxInfo payWxBean) {
		presenter.view.showWxPay(payWxBean);
	}

	@Override
	protected void onError(String message) {
		ToastUtils.showToast(message);
	}

	/**
	 * onFinish and onStart are overridden empty without calling super, so any base start or finish
	 * handling is skipped for this request.
	 */
	@Override
	protected void onFinish() {
	}

	@Override
	public void onStart() {

	}
	private final WalletPayPresenter presenter;

    PayWxCallback(WalletPayPresenter walletPayPresenter) {
		this.presenter = walletPayPresenter;
	}
}
