/*
 * Handles the reply to SmsCodePresenter.sendCode. Success passes the stored phone to
 * view.showPhoneError, and an error passes its message to view.showCodeSent. onStart and onCancel
 * call hideLoading.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;

class SmsCodeCallback extends HttpCallback<Object> {
    final SmsCodePresenter presenter;
    final String phone;

    SmsCodeCallback(SmsCodePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override protected void onStart() {
        presenter.hideLoading();
    }

    @Override protected void onSuccess(Object data) {
        presenter.view.showPhoneError(phone);
    }

    @Override protected void onError(String error) {
        presenter.view.showCodeSent(error);
    }

    @Override
    public void onCancel() {
        presenter.hideLoading();
    }
}
