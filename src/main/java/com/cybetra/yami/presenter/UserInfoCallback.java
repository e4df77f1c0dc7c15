/*
 * Completes a login for LoginCodePresenter. On success the view shows the user, DataTracker
 * records the login, and a positive result is reported. On error the view gets the message and
 * code, and a failed result is reported. The login key is passed through in both cases.
 */
package com.cybetra.yami.presenter;

import com.quatatec.niudataplus.DataTracker;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.User;

class UserInfoCallback extends HttpCallback<User> {
    final String loginKey;
    final LoginCodePresenter presenter;

    UserInfoCallback(LoginCodePresenter p, String k) {
        super();
        presenter = p;
        loginKey = k;
    }

    @Override
    protected void onSuccess(User data) {
        super.onSuccess(data);
        presenter.view.showLoginSuccess(data);
        // A customerStatus of 0 is tracked as a first login; any other value counts as a regular
        // login.
        if (data.customerStatus == 0) {
            DataTracker.onFirstLogin(data.customerId);
        } else {
            DataTracker.onLogin(data.customerId);
        }
        presenter.reportLoginResult(loginKey, true);
    }

    @Override
    protected void onError(String errorMsg, int code) {
        super.onError(errorMsg, code);
        presenter.view.showLoginError(loginKey, errorMsg, code);
        presenter.reportLoginResult(loginKey, false);
    }
}
