/*
 * Handles the server's answer to a check made before a private-chat message is sent. On success it
 * records the returned price on the presenter and then sends the message. On failure it picks a
 * reaction by error code. Most failure branches mark the message FAILED, persist that status
 * through RongImHelper and redraw it in the view before a branch-specific prompt. One branch
 * instead adds the message to the view, deletes it locally and hands it to the presenter's
 * interception path.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

/**
 * 私聊发送前的检查回调：成功时更新聊天费用并发送消息，失败时按错误码处理
 */
class ChatCheckCallback extends HttpCallback<ChatCheckResult> {

    final PrivateChatPresenter presenter;

    final Message message;

    /**
     * Passed unchanged to sendMessageSilently.
     */
    final boolean resend;

    ChatCheckCallback(PrivateChatPresenter presenter, Message message, boolean resend) {
        this.presenter = presenter;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onNext(ChatCheckResult response) {
        super.onNext(response);
        // The cost update runs before the send, so the price from this check is already recorded
        // when sendMessageSilently runs.
        this.presenter.updateChatCost(this.message, response.price);
        this.presenter.sendMessageSilently(this.message, this.resend);
    }

    @Override
    protected void onRequestError(String errorMsg, int errorCode) {
        super.onRequestError(errorMsg, errorCode);
        // Codes are matched as exact values. Any code not listed falls through to a plain toast of
        // the server message, and the message's status is left untouched.
        if (errorCode == 2020) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.setMessageSentStatus(this.message);
            this.presenter.view.updateMessage(new ConversationMessage(this.message));
            this.presenter.view.showTipDialog(errorMsg);
        } else if (errorCode == 3105) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.setMessageSentStatus(this.message);
            this.presenter.view.updateMessage(new ConversationMessage(this.message));
            this.presenter.view.onConversationReady();
        } else if (errorCode == 4003 || errorCode == 4004) {
            // The message is added to the view and deleted from local storage by id, with no
            // completion callback, before interceptMessage takes it over.
            this.presenter.view.addMessage(new ConversationMessage(this.message));
            RongImHelper.deleteMessageById(this.message.getMessageId(), null);
            this.presenter.interceptMessage(this.message);
        } else if (errorCode == 4005 || errorCode == 4006) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.setMessageSentStatus(this.message);
            this.presenter.view.updateMessage(new ConversationMessage(this.message));
            this.presenter.sendErrorTips(this.presenter.targetId, errorCode);
        } else if (errorCode == 4011 || errorCode == 4010 || errorCode == 4008 || errorCode == 4007) {
            this.message.setSentStatus(Message.SentStatus.FAILED);
            RongImHelper.setMessageSentStatus(this.message);
            this.presenter.view.updateMessage(new ConversationMessage(this.message));
            this.presenter.view.showCertificationTip(errorCode);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }
}
