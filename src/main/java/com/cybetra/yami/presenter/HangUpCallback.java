/*
 * Handles the logout request from CallHangUpPresenter. The view is told the logout succeeded in
 * onStart, not onSuccess, and the success, error and cancel handlers do nothing.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;

class HangUpCallback extends HttpCallback {
    final CallHangUpPresenter presenter;

    HangUpCallback(CallHangUpPresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onStart() {
        presenter.view.showLogoutSuccess();
    }

    @Override
    protected void onSuccess(Object data) {

    }

    @Override
    protected void onError(String errorMsg) {

    }

    @Override
    public void onCancel() {

    }
}
