package com.cybetra.yami.chat.presenter;

import com.cybetra.yami.common.utils.UserSession;

import io.rong.imlib.RongIMClient;

/**
 * Forwards send outcomes to the presenter's view as a message id.
 */
class SendResultCallback extends RongIMClient.ResultCallback<Integer> {
    final ChatResourcePresenter host;

    SendResultCallback(ChatResourcePresenter presenter) {
        this.host = presenter;
    }

    /**
     * Errors are reported the same way as success, with the message id and no error code.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        this.host.view.onSendResult(null);
    }

    @Override
    public void onSuccess(Integer messageId) {
        // On success the view is notified only when a user is logged in.
        if (UserSession.isLoggedIn()) {
            this.host.view.onSendResult(messageId);
        }
    }
}
