package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Marks the conversation's received messages read when it has unread ones, then reports true to
 * the caller's callback, which may be null.
 */
class UnreadCountClearCallback extends RongIMClient.ResultCallback<Integer> {

    final String targetId;
    final Conversation.ConversationType type;
    final RongIMClient.ResultCallback<Boolean> callback;

    UnreadCountClearCallback(String targetId, Conversation.ConversationType type, RongIMClient.ResultCallback<Boolean> callback) {
        this.targetId = targetId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer count) {
        if (count != null && count > 0) {
            RongImHelper.client.syncConversationReadStatus(type, targetId, System.currentTimeMillis(), null);
        }
        if (this.callback != null) {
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
