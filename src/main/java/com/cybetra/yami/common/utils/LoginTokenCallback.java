/*
 * Handles the response to a token request made by ReconnectTokenAction. A non-empty token is
 * written onto the listener's user and saved through UserSession, and user info is refreshed
 * whether the request succeeds or fails.
 */
package com.cybetra.yami.common.utils;

import android.text.TextUtils;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.User;

class LoginTokenCallback extends HttpCallback<String> {
    final ReconnectTokenAction action;

    LoginTokenCallback(ReconnectTokenAction action) {
        this.action = action;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    protected void onSuccess(String tokenCode) {
        if (!TextUtils.isEmpty(tokenCode)) {
            User user = this.action.connectListener.user;
            user.tokenCode = tokenCode;
            UserSession.saveUser(user);
        }

        UserSession.refreshUserInfo();
    }

    @Override
    protected void onFailure(String message, int code) {
        UserSession.refreshUserInfo();
    }
}
