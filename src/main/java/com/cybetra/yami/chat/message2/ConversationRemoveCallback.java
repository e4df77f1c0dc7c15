/*
 * Reacts to removing a conversation through the Rong IM client. An error shows the client's error
 * message as a toast. Success removes the row at the stored position from the view, calls
 * clearConversation for the conversation's type and target, and refreshes the unread badge.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationRemoveCallback extends RongIMClient.ResultCallback<Boolean> {

    final ConversationListPresenter loader;

    final int position;

    final Conversation conversation;

    final String targetId;

    ConversationRemoveCallback(ConversationListPresenter loader, int position, Conversation conversation, String targetId) {
        this.loader = loader;
        this.position = position;
        this.conversation = conversation;
        this.targetId = targetId;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToast(errorCode.getMessage());
    }

    @Override
    public void onSuccess(Boolean result) {
        this.loader.view.onItemRemoved(this.position);
        RongImHelper.clearConversation(this.conversation.getConversationType(), this.targetId, null);
        this.loader.refreshUnreadBadge();
    }
}
