/*
 * First step of adding a user to the blacklist. Once the HTTP request succeeds, it asks the IM
 * client to blacklist sessionId. BlacklistOperationCallback and then BlacklistAddCallback follow,
 * and both read this object's presenter and sessionId.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;

class BlacklistCheckCallback extends HttpCallback<Object> {
    final PrivateChatPresenterImpl presenter;
    final String sessionId;

    BlacklistCheckCallback(PrivateChatPresenterImpl presenter, String sessionId) {
        this.presenter = presenter;
        this.sessionId = sessionId;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onSuccess(Object o) {
        RongImHelper.addToBlacklist(sessionId, new BlacklistOperationCallback(this));
    }

    @Override
    protected void onError(String error) {
        // Both error and failure end the chain here with the same failed notice; no IM call is
        // made.
        presenter.view.showBlacklistAddFailed();
    }

    @Override
    protected void onFailure(String msg, int code) {
        presenter.view.showBlacklistAddFailed();
    }

    @Override
    public void onFinish() {

    }
}
