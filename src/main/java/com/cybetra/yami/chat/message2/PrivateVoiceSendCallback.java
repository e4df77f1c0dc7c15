/*
 * Follows the sending of a private message built from a locally stored original, which is held in
 * the field message. When the SDK attaches the outgoing copy, the original is deleted by id. On
 * success, the sent copy takes the original's sent time, goes to markSameReceiveTime with the
 * view's last message, and is then added or updated. On error, the original is shown as FAILED and
 * a failure tip is inserted.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class PrivateVoiceSendCallback implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;
    final Message              message;
    final boolean              insertAtHead;

    PrivateVoiceSendCallback(PrivateChatPresenter presenter, Message message, boolean insertAtHead) {
        this.presenter = presenter;
        this.message = message;
        this.insertAtHead = insertAtHead;
    }

    @Override
    public void onAttached(Message message) {
        // this.message is the original. The parameter of the same name, the attached copy, is not
        // deleted.
        RongImHelper.deleteMessageById(this.message.getMessageId(), null);
    }

    @Override
    public void onSuccess(Message message) {
        // Once the view is null, nothing is shown, although the original was already deleted in
        // onAttached.
        if (presenter.view != null) {
            message.setSentTime(this.message.getSentTime());
            ConversationMessage msg = new ConversationMessage(message);
            presenter.markSameReceiveTime(msg, presenter.view.getLastMessage());
            // If true, a new row is added. If false, the existing row is updated through
            // updateMessage.
            if (insertAtHead) {
                presenter.view.addMessage(msg);
            } else {
                presenter.view.updateMessage(msg);
            }
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        if (presenter.view != null) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            presenter.view.updateMessage(new ConversationMessage(this.message));
            // Private chats pass no group info, and a resend from the failure handler goes through
            // PrivateVoiceBlockedTipCallback.
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), null,
                    errorCode, new PrivateVoiceBlockedTipCallback(this));
        }
    }
}
