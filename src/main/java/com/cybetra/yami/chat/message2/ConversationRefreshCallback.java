/*
 * Finishes a conversation refresh by passing the boolean IM result to the view. On success it also
 * broadcasts a list-refresh event carrying the conversation id.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.rong.imlib.RongIMClient;

class ConversationRefreshCallback extends RongIMClient.ResultCallback<Boolean> {
    final PrivateChatPresenterImpl presenter;
    final String conversationId;

    ConversationRefreshCallback(PrivateChatPresenterImpl privateChatPresenterImpl, String conversationIdValue) {
        this.presenter = privateChatPresenterImpl;
        this.conversationId = conversationIdValue;
    }

    @Override
    public void onSuccess(Boolean deleted) {
        EventBusUtils.postEventWithObject("CONVERSATION_LIST_REFRESH", this.conversationId);
        this.presenter.view.onRefreshDone(deleted.booleanValue());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // No event is posted on error, and the view gets false, the same value as an unsuccessful
        // result.
        this.presenter.view.onRefreshDone(false);
    }
}
