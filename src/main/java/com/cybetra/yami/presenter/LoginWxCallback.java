/*
 * Handles a Wx login response for LoginCodePresenter. Non-null data goes to the view's
 * showWxLogin; the error, start and cancel handlers are ignored.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.LoginWxBean;

class LoginWxCallback extends HttpCallback<LoginWxBean> {
    final LoginCodePresenter presenter;

    LoginWxCallback(LoginCodePresenter p) {
        super();
        presenter = p;
    }

    @Override
    protected void onSuccess(LoginWxBean data) {
        // A missing or finishing activity drops the result, so a closing screen is never updated.
        if (presenter.activity == null
                || presenter.activity.isFinishing()) {
            return;
        }
        if (data != null) {
            presenter.view.showWxLogin(data);
        }
    }

    @Override
    protected void onError(String errorMsg) {
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onCancel() {
    }
}
