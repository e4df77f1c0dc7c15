/*
 * Dialog callback for the login-code screen. Confirming calls the activity's createLoadingPage,
 * and cancelling does nothing.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.ui.user.contract.ProfileContract;

class LoginCodeCallback implements ProfileContract.ProfileDialogCallback {
    final LoginCodeActivity activity;

    LoginCodeCallback(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.createLoadingPage();
    }

    @Override
    public void cancel() {

    }
}
