/*
 * Handles the Rong IM send result for a private message in one of two modes, chosen by whether a
 * ConversationMessage was supplied. With one, an error marks it FAILED, deletes the sent copy by
 * id and redraws it, while success adds it to the view and deletes it by its own id. Without one,
 * the message goes through sendSavedMessage, and an error also inserts a local outgoing copy.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 私聊消息发送回调：失败时标记失败或插入本地失败消息，成功时刷新列表
 */
class PrivateSendCallback implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;
    final ConversationMessage message;

    PrivateSendCallback(PrivateChatPresenter presenter, ConversationMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        if (this.message != null) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.deleteMessageById(message.getMessageId(), null);
            if (this.presenter.view != null) {
                this.presenter.view.updateMessage(this.message);
            }
        } else {
            presenter.sendSavedMessage(message, false);
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), null, errorCode, new PrivateResendListener(this));
        }
        // Runs in both modes and persists whatever sent status the client's message carries.
        RongImHelper.setMessageSentStatus(message);
    }

    @Override
    public void onSuccess(Message message) {
        this.presenter.sendSavedMessage(message, true);
        RongImHelper.setMessageSentStatus(message);
        ConversationMessage conversationMessage = this.message;
        if (conversationMessage != null) {
            if (this.presenter.view != null) {
                this.presenter.view.addMessage(conversationMessage);
            }
            // Deletes by the wrapped message's id, not the delivered one, after its row has been
            // added.
            RongImHelper.deleteMessageById(this.message.getMessageId(), null);
        }
    }
}
