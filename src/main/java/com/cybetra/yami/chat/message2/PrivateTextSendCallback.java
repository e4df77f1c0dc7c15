/*
 * Follows a private send that may be tied to a ConversationMessage already in the list. On
 * success, the message goes to sendSavedMessage with true and its status is stored. If a source
 * row exists, the view is synced with it and its stored copy is deleted.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class PrivateTextSendCallback implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;
    final ConversationMessage conversationMessage;

    PrivateTextSendCallback(PrivateChatPresenter presenter, ConversationMessage conversationMessage) {
        this.presenter = presenter;
        this.conversationMessage = conversationMessage;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        presenter.sendSavedMessage(message, true);
        RongImHelper.setMessageSentStatus(message);
        ConversationMessage sourceMessage = conversationMessage;
        if (sourceMessage != null) {
            if (presenter.view != null) {
                presenter.view.syncMessage(conversationMessage);
            }
            RongImHelper.deleteMessageById(sourceMessage.getMessageId(), null);
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // With a source row, the source is marked FAILED and the new message is deleted by id.
        // Without one, the message is passed with false and a failure tip is inserted with a
        // ResendCallback wrapping this.
        ConversationMessage sourceMessage = conversationMessage;
        if (sourceMessage != null) {
            sourceMessage.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.deleteMessageById(message.getMessageId(), null);
            if (presenter.view != null) {
                presenter.view.updateMessage(conversationMessage);
            }
        } else {
            presenter.sendSavedMessage(message, false);
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), null, errorCode, new ResendCallback(this));
        }
        // This runs after both branches, including the one that has just deleted this message's
        // stored entry by id.
        RongImHelper.setMessageSentStatus(message);
    }
}
