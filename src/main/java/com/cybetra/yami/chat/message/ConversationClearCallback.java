/*
 * Chains two IM calls so the caller supplies a single callback. The first call's success starts
 * deleteMessages with the same type and targetId, and next hears only that outcome.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * After the conversation is removed, its local messages are deleted; that result goes to next.
 */
class ConversationClearCallback extends RongIMClient.ResultCallback<Boolean> {

    final Conversation.ConversationType type;
    final String targetId;
    final RongIMClient.ResultCallback<Boolean> next;

    ConversationClearCallback(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> next) {
        this.type = type;
        this.targetId = targetId;
        this.next = next;
    }

    @Override
    public void onSuccess(Boolean result) {
        // The Boolean from the first step is not checked, so even false goes on to the deletion.
        RongImHelper.client.deleteMessages(type, targetId, next);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // next is called without a null check, so it must be non-null.
        next.onError(errorCode);
    }
}
