/*
 * Tracks a group message through the Rong IM send lifecycle. When the client attaches the message,
 * the earlier local copy is deleted by id. On error the failed message is redrawn, a local
 * outgoing copy is inserted, and the presenter's error handling runs. On success a resend is
 * appended as a new row, with its receive time set against the view's last message, while a first
 * send replaces its existing row.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 群聊消息发送回调：根据发送结果刷新消息列表，失败时插入本地失败消息并处理错误
 */
class GroupSendCallback implements IRongCallback.ISendMessageCallback {
    final GroupChatPresenter presenter;
    final boolean resend;
    final Message message;

    GroupSendCallback(GroupChatPresenter presenter, Message message, boolean resend) {
        this.presenter = presenter;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onAttached(Message message) {
        RongImHelper.deleteMessageById(this.message.getMessageId(), null);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // Once the view is detached, an error does nothing, including the local insert.
        if (this.presenter.view != null) {
            this.presenter.view.updateMessage(new ConversationMessage(message));
            RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, message.getTargetId(), this.presenter.groupInfo, errorCode, new GroupResendListener(this));
            this.presenter.handleSendError(message, errorCode);
        }
    }

    @Override
    public void onSuccess(Message message) {
        if (this.presenter.view == null) {
            return;
        }
        if (this.resend) {
            ConversationMessage conversationMessage = new ConversationMessage(message);
            this.presenter.updateReceiveTime(conversationMessage, this.presenter.view.getLastMessage());
            this.presenter.view.addMessage(conversationMessage);
        } else {
            this.presenter.view.updateMessage(new ConversationMessage(message));
        }
    }
}
