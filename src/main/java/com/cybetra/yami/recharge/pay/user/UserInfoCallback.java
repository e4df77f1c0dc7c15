/*
 * Handles the response to the user info update. On success it tells the setting view to show its
 * loading state, and on failure it toasts the message. Start and finish do nothing and skip super.
 */
package com.cybetra.yami.recharge.pay.user;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class UserInfoCallback extends HttpCallback<Object> {
	private final UserInfoPresenter presenter;

    UserInfoCallback(UserInfoPresenter userInfoPresenter) {
		this.presenter = userInfoPresenter;
	}

	@Override
	public void onStart() {
	}

	@Override
	protected void onSuccess(Object empty) {
		presenter.view.showSettingLoading();
	}

	@Override
	protected void onFinish() {
	}

	@Override
	protected void onError(String message, int code) {
		ToastUtils.showToast(message);
	}
}
