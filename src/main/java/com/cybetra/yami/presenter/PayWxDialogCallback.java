/*
 * Runs a recharge payment request behind a loading dialog. onStart shows the dialog, onSuccess
 * passes the PayWxInfo result to the recharge view, onError toasts the message, and onFinish
 * dismisses the dialog. The dialog is kept on the presenter's appConfig field, which links start
 * and finish.
 */
package com.cybetra.yami.presenter;

import android.content.Context;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;
import com.cybetra.yami.ui.user.bean.PayWxInfo;

class PayWxDialogCallback extends HttpCallback<PayWxInfo> {
	private final RechargePresenter presenter;
	final Context context;

	PayWxDialogCallback(RechargePresenter rechargePresenter, Context context) {
		this.presenter = rechargePresenter;
		this.context = context;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With a null context no dialog is built, and onFinish only dismisses appConfig when it is
		// non-null.
		if (context != null) {
			presenter.appConfig = new LoadingDialogHelper(context, false);
			presenter.appConfig.show();
		}
	}

	@Override
	protected void onSuccess(PayWxInfo payWxBean) {
		presenter.view.showWxPayResult(payWxBean);
	}

	@Override
	protected void onError(String message) {
		ToastUtils.showToast(message);
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		if (presenter.appConfig != null) {
			presenter.appConfig.dismiss();
		}
	}
}
