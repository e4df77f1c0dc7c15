/*
 * Keeps the request's page size, anchor message, conversation type and target id together with the
 * caller's ResultCallback<List<Message>>, and relays the IM client's history result to it.
 */
package com.cybetra.yami.chat.message;

import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a page of local history to the caller; a null page is passed on as an empty list.
 */
class HistoryMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {

    final int count;
    final RongIMClient.ResultCallback<List<Message>> callback;
    final ConversationMessage anchor;
    final Conversation.ConversationType type;
    final String targetId;

    HistoryMessagesCallback(int count, RongIMClient.ResultCallback<List<Message>> callback, ConversationMessage anchor, Conversation.ConversationType type, String targetId) {
        this.count = count;
        this.callback = callback;
        this.anchor = anchor;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        if (this.callback != null) {
            // A new empty ArrayList replaces null, so on success the caller can iterate without a
            // null check. A non-null list is passed as the same instance.
            this.callback.onSuccess(messages == null ? new ArrayList<Message>() : messages);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            // Errors pass through unchanged. With no caller callback, both success and error are
            // dropped.
            this.callback.onError(errorCode);
        }
    }
}
