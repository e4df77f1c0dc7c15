/*
 * Adapts a value-less OperationCallback to the ResultCallback<Boolean> shape, so callers use one
 * callback type for both kinds of IM call.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Reports an operation's outcome to a Boolean result callback, which may be null.
 */
class ConversationOperationCallback extends RongIMClient.OperationCallback {

    final Conversation.ConversationType type;
    final String targetId;
    final RongIMClient.ResultCallback<Boolean> callback;

    ConversationOperationCallback(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        this.type = type;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            // OperationCallback success carries no value, so it is always reported as true.
            // Failure never arrives as false, only through onError.
            this.callback.onSuccess(true);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onError(errorCode);
        }
    }
}
