/*
 * Wraps the caller's ResultCallback<Boolean> in a new instance, so the IM client always gets a
 * non-null callback even when the caller gave none.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Passes the removal result on to the caller's callback, which may be null.
 */
class ConversationRemovedCallback extends RongIMClient.ResultCallback<Boolean> {

    final RongIMClient.ResultCallback<Boolean> callback;
    final Conversation.ConversationType type;
    final String targetId;

    ConversationRemovedCallback(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType type, String targetId) {
        this.callback = callback;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (this.callback != null) {
            // The result is passed on as is, so a false removal reaches the caller as
            // onSuccess(false), not as an error.
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onError(errorCode);
        }
    }
}
