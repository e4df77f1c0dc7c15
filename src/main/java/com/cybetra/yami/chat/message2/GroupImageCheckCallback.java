/*
 * Handles the server's reply to a check made before a group message is sent. On success it hands
 * the same message and its stored resend flag back to retrySend. On error it branches on the error
 * code.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

/**
 * 群聊消息发送请求回调：成功后继续发送，失败时按错误码处理
 */
class GroupImageCheckCallback extends HttpCallback {
    final GroupChatPresenter presenter;

    final Message message;

    final boolean resend;

    GroupImageCheckCallback(GroupChatPresenter presenter, Message message, boolean resend) {
        this.presenter = presenter;
        this.message = message;
        this.resend = resend;
    }

    @Override
    protected void onRequestError(String message, int code) {
        super.onRequestError(message, code);
        // The status is set on the object, then written to storage, then the row is rebuilt from
        // that object, so both the view and storage hold FAILED.
        if (code == 2064) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.setMessageSentStatus(this.message);
            presenter.view.updateMessage(new ConversationMessage(this.message));
            ToastUtils.showToast(presenter.context.getResources().getString(R.string.msg_dis_enable_speak));
        } else if (code == 4003 || code == 4004) {
            presenter.view.addMessage(new ConversationMessage(this.message));
            RongImHelper.deleteMessageById(this.message.getMessageId(), null);
            presenter.markIntercepted(this.message);
        } else {
            // Here message is the String parameter, which shadows the field. The Message itself is
            // reached only through this.message.
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        // The same message object is passed on, with the resend flag given at construction.
        presenter.retrySend(this.message, this.resend);
    }
}
