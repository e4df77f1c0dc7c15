/*
 * Follows the sending of a group message built from a locally stored original, which is held in
 * the field message. When the SDK attaches the outgoing copy, the original is deleted by id. On
 * success, the sent copy takes the original's sent time, is passed to updateReceiveTime with the
 * view's last message, and is then added or updated by insertAtHead. On error, the original is
 * shown as FAILED, a failure tip is inserted with groupInfo and a ResendListener, and the
 * presenter handles the error code.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 发送消息回调，仅用于群聊
 */
class GroupVoiceSendCallback implements IRongCallback.ISendMessageCallback {
    final GroupChatPresenter presenter;
    final Message            message;
    final boolean            insertAtHead;

    GroupVoiceSendCallback(GroupChatPresenter presenter, Message message, boolean insertAtHead) {
        this.presenter = presenter;
        this.message = message;
        this.insertAtHead = insertAtHead;
    }

    @Override
    public void onAttached(Message message) {
        // this.message is the original. The parameter of the same name, the attached copy, is left
        // alone.
        RongImHelper.deleteMessageById(this.message.getMessageId(), null);
    }

    @Override
    public void onSuccess(Message message) {
        if (presenter.view != null) {
            // Copying the original's time keeps the time the row showed while it was sending.
            message.setSentTime(this.message.getSentTime());
            ConversationMessage msg = new ConversationMessage(message);
            presenter.updateReceiveTime(msg, presenter.view.getLastMessage());
            if (insertAtHead) {
                presenter.view.addMessage(msg);
            } else {
                presenter.view.updateMessage(msg);
            }
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // All of this is skipped once the view is null, including the error handling by the
        // presenter.
        if (presenter.view != null) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            presenter.view.updateMessage(new ConversationMessage(this.message));
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, message.getTargetId(), presenter.groupInfo,
                    errorCode, new ResendListener(this));
            presenter.handleSendError(message, errorCode);
        }
    }
}
