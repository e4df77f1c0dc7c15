/*
 * Serves as the send callback for one target id. Besides relaying the caller's own notifications,
 * it updates the conversation's latest-message record through RongImHelper.updateLatestMessage
 * from the send result.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Forwards every send event to the caller's callback, which may be null, and reports the outcome
 * with updateLatestMessage once the send has finished.
 */
class SendMessageRefreshCallback implements IRongCallback.ISendMessageCallback {

    final IRongCallback.ISendMessageCallback callback;
    final String targetId;

    SendMessageRefreshCallback(IRongCallback.ISendMessageCallback callback, String targetId) {
        this.callback = callback;
        this.targetId = targetId;
    }

    @Override
    public void onAttached(Message message) {
        if (this.callback != null) {
            this.callback.onAttached(message);
        }
    }

    @Override
    public void onSuccess(Message message) {
        if (this.callback != null) {
            this.callback.onSuccess(message);
        }
        // Runs after the caller's callback, passing the message's own sent status and true. The
        // target id comes from the constructor, not from the message.
        RongImHelper.updateLatestMessage(message.getConversationType(), targetId, message.getSentStatus(), true, message.getContent());
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onError(message, errorCode);
        }
        // The status is forced to FAILED and the flag to false, whatever the message itself says,
        // so a failed send is always recorded as failed.
        RongImHelper.updateLatestMessage(message.getConversationType(), targetId, Message.SentStatus.FAILED, false, message.getContent());
    }
}
