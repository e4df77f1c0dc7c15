/*
 * Handles the IM result of sending a group message, with two cases chosen by whether an existing
 * ConversationMessage was passed in: a resend of an item already shown, or a new send. On resend,
 * failure marks the shown item FAILED and drops the new stored message, while success replaces the
 * shown item with the new message. A new send that fails is added and also stored locally, and
 * RetrySendCallback adds the stored copy.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class ConversationSendCallback implements IRongCallback.ISendMessageCallback {
    final GroupChatPresenter presenter;
    final ConversationMessage conversationMessage;

    ConversationSendCallback(GroupChatPresenter groupChatPresenter, ConversationMessage conversationMessage) {
        this.presenter = groupChatPresenter;
        this.conversationMessage = conversationMessage;
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode convertMsg) {
        if (this.conversationMessage != null) {
            this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.deleteMessageById(message.getMessageId(), null);
            // The view may be null, so view updates are skipped rather than failing, while the
            // stored data is still changed.
            if (presenter.view != null) {
                presenter.view.updateMessage(this.conversationMessage);
            }
        } else {
            presenter.addMessageToList(message, false);
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, message.getTargetId(), presenter.groupInfo,
                    convertMsg, new RetrySendCallback(this));
        }
        RongImHelper.setMessageSentStatus(message);
        presenter.handleSendError(message, convertMsg);
    }

    @Override
    public void onSuccess(Message message) {
        presenter.addMessageToList(message, true);
        RongImHelper.setMessageSentStatus(message);
        if (this.conversationMessage != null) {
            if (presenter.view != null) {
                this.presenter.view.removeMessage(this.conversationMessage);
            }
            RongImHelper.deleteMessageById(this.conversationMessage.getMessageId(), null);
        }
    }
}
