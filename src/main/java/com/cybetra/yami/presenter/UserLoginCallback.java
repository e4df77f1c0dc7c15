/*
 * Completes a token login for OneKeyLoginPresenter. After the base handling it updates the view,
 * tells DataPlusAccount whether the user is new, and reports the outcome under the stored login
 * type.
 */
package com.cybetra.yami.presenter;

import com.quatatec.niudataplus.DataPlusAccount;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.User;

class UserLoginCallback extends HttpCallback<User> {
    final OneKeyLoginPresenter presenter;
    final String loginType;

    UserLoginCallback(OneKeyLoginPresenter presenter, String loginType) {
        this.presenter = presenter;
        this.loginType = loginType;
    }

    @Override protected void onSuccess(User user) {
        super.onSuccess(user);
        presenter.view.showLoginSuccess(user);
        // customerStatus 0 counts as a new user, and any other value, such as 1, is treated as a
        // returning login.
        if (user.customerStatus == 0) {
            DataPlusAccount.onNewUserLogin(user.customerId);
        } else {
            DataPlusAccount.onUserLogin(user.customerId);
        }
        presenter.reportLoginResult(loginType, true);
    }

    @Override protected void onError(String error, int erno) {
        // The error code from the reply is passed to both the base handler and the view.
        super.onError(error, erno);
        presenter.view.showLoginFailure(error, erno);
        presenter.reportLoginResult(loginType, false);
    }
}
