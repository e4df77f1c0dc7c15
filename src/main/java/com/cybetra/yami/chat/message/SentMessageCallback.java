/*
 * Holds the target id, conversation type and sent status of an outgoing message together with the
 * caller's ResultCallback<Message>, and forwards each outcome to that callback unchanged.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Hands the locally inserted outgoing message to the caller's callback, which may be null.
 */
class SentMessageCallback extends RongIMClient.ResultCallback<Message> {

    final String targetId;
    final RongIMClient.ResultCallback<Message> callback;
    final Conversation.ConversationType type;
    final Message.SentStatus sentStatus;

    SentMessageCallback(String targetId, RongIMClient.ResultCallback<Message> callback, Conversation.ConversationType type, Message.SentStatus sentStatus) {
        this.targetId = targetId;
        this.callback = callback;
        this.type = type;
        this.sentStatus = sentStatus;
    }

    @Override
    public void onSuccess(Message message) {
        if (this.callback != null) {
            // The message is passed on as received, so the caller gets the same instance the IM
            // client returned.
            this.callback.onSuccess(message);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            // The error code passes through as is. With no caller callback, the failure is
            // silently dropped.
            this.callback.onError(errorCode);
        }
    }
}
