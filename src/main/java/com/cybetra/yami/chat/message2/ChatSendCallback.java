/*
 * Receives the IM send result for a group message and reports it to GroupChatPresenter. Success
 * adds the message to the list; failure adds it, records a local copy and hands the error to the
 * presenter.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class ChatSendCallback implements IRongCallback.ISendMessageCallback {
    final GroupChatPresenter presenter;

    ChatSendCallback(GroupChatPresenter groupChatPresenter) {
        this.presenter = groupChatPresenter;
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        presenter.addMessageToList(message, false);
        RongImHelper.setMessageSentStatus(message);
        // The locally inserted copy is added with true, after the failed original was added with
        // false.
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, message.getTargetId(), presenter.groupInfo, errorCode, (message1, errorCode1) -> {
            presenter.addMessageToList(message1, true);
        });
        presenter.handleSendError(message, errorCode);
    }

    @Override
    public void onSuccess(Message msg) {
        presenter.addMessageToList(msg, true);
    }
}
