/*
 * Handles the server check that runs before a private chat message is sent. On success the
 * returned price is written onto the message, and the presenter then sends and records it. Every
 * error code except 4003 and 4004 marks the message failed, either through markSendFailed when
 * there is no list entry or by updating the existing ConversationMessage, and then shows a
 * follow-up tip. Codes 4003 and 4004 instead remove any existing entry from the view and the store
 * and re-add the message as intercepted.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

class FamilyInviteCheckCallback extends HttpCallback<ChatCheckResult> {
    final Message message;
    /**
     * Null when the message has no entry in the list yet; this decides whether a failure goes
     * through markSendFailed or updates the entry.
     */
    final ConversationMessage conversationMessage;
    final PrivateChatPresenter presenter;

    FamilyInviteCheckCallback(PrivateChatPresenter chatPresenter, Message newMsg, ConversationMessage sessionId) {
        super();
        this.presenter = chatPresenter;
        this.message = newMsg;
        this.conversationMessage = sessionId;
    }

    @Override
    public void onNext(ChatCheckResult s) {
        super.onNext(s);
        presenter.updateChatCost(this.message, s.price);
        presenter.sendMessageAndRecord(this.message, this.conversationMessage);
    }

    @Override
    protected void onError(String msg, int code) {
        super.onError(msg, code);
        switch (code) {
            case 2020:
                // Code 2020 also shows the server text in a tip dialog.
                if (this.conversationMessage == null) {
                    presenter.markSendFailed(this.message);
                } else {
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    presenter.view.updateMessage(this.conversationMessage);
                }
                presenter.view.showTipDialog(msg);
                break;
            case 3105:
                if (this.conversationMessage == null) {
                    presenter.markSendFailed(this.message);
                } else {
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    presenter.view.updateMessage(this.conversationMessage);
                }
                // Code 3105 shows no text and calls onConversationReady on the view.
                presenter.view.onConversationReady();
                break;
            case 4004:
            case 4003:
                if (this.conversationMessage != null) {
                    // This is the only branch that checks for an attached view; the stored message
                    // is deleted by its id even when no view is attached.
                    if (presenter.view != null) {
                        presenter.view.syncMessage(this.conversationMessage);
                    }
                    RongImHelper.deleteMessageById(this.conversationMessage.getMessageId(), null);
                }
                presenter.interceptMessage(this.message);
                break;
            case 4006:
            case 4005:
                if (this.conversationMessage == null) {
                    presenter.markSendFailed(this.message);
                } else {
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    presenter.view.updateMessage(this.conversationMessage);
                }
                // Codes 4005 and 4006 pass the code with the chat target to sendErrorTips.
                presenter.sendErrorTips(presenter.targetId, code);
                break;
            case 4007:
            case 4008:
            case 4010:
            case 4011:
                if (this.conversationMessage == null) {
                    presenter.markSendFailed(this.message);
                } else {
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    presenter.view.updateMessage(this.conversationMessage);
                }
                // Codes 4007, 4008, 4010 and 4011 let the view choose a certification tip by code.
                presenter.view.showCertificationTip(code);
                break;
            default:
                // Any other code toasts the server text before marking the failure.
                com.quatatec.lib_component_common.util.ToastUtils.showToast(msg);
                if (this.conversationMessage == null) {
                    presenter.markSendFailed(this.message);
                } else {
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    presenter.view.updateMessage(this.conversationMessage);
                }
                break;
        }
    }
}
