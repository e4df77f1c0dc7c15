/*
 * Handles the server check that runs before a cached private message is sent. On success it
 * records the returned price on the presenter and sends the message. On failure, the error code
 * decides whether the local message is removed, or marked failed and followed by a tip, a
 * certification prompt, a dialog or a conversation refresh; unlisted codes only show a toast.
 * insertAtHead is stored only to be passed back to sendCachedMessage.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

class PrivateSendCheckObserver extends HttpCallback<ChatCheckResult> {
    final PrivateChatPresenter presenter;
    final Message              message;
    final boolean              insertAtHead;

    PrivateSendCheckObserver(PrivateChatPresenter presenter, Message message, boolean insertAtHead) {
        this.presenter = presenter;
        this.message = message;
        this.insertAtHead = insertAtHead;
    }

    @Override
    protected void onRequestSuccess(ChatCheckResult chatCheckResult) {
        super.onRequestSuccess(chatCheckResult);
        // Records the checked price for this message before sending it with the original
        // insertAtHead choice.
        presenter.updateChatCost(message,chatCheckResult.price);
        presenter.sendCachedMessage(message, insertAtHead);
    }

    @Override
    protected void onRequestFailure(String message, int code) {
        super.onRequestFailure(message, code);
        // The base failure handling runs first, and then the code selects the local outcome.
        switch (code) {
            case 4003:
            case 4004:
                // The view field is null-checked, as in the send callbacks.
                if (this.presenter.view != null) this.presenter.view.syncMessage(new ConversationMessage(this.message));
                RongImHelper.deleteMessageById(this.message.getMessageId(), null);
                presenter.markSentRead(this.message);
                break;
            case 4005:
            case 4006:
                // This and the later branches mark the message FAILED and store that status
                // through RongImHelper before updating the view, so the failure is kept in storage
                // and not only on screen. Here the presenter is also asked for an error tip for
                // the target conversation and code.
                this.message.setSentStatus(Message.SentStatus.FAILED);
                RongImHelper.setMessageSentStatus(this.message);
                if (this.presenter.view != null) this.presenter.view.updateMessage(new ConversationMessage(this.message));
                this.presenter.sendErrorTips(presenter.targetId, code);
                break;
            case 4007:
            case 4008:
            case 4010:
            case 4011:
                // Same failure marking; the code itself is passed to showCertificationTip.
                this.message.setSentStatus(Message.SentStatus.FAILED);
                RongImHelper.setMessageSentStatus(this.message);
                if (this.presenter.view != null) {
                    this.presenter.view.updateMessage(new ConversationMessage(this.message));
                    this.presenter.view.showCertificationTip(code);
                }
                break;
            case 2020:
                // 2020 shows the server's own message text in a tip dialog after marking the
                // failure.
                this.message.setSentStatus(Message.SentStatus.FAILED);
                RongImHelper.setMessageSentStatus(this.message);
                if (this.presenter.view != null) {
                    this.presenter.view.updateMessage(new ConversationMessage(this.message));
                    this.presenter.view.showTipDialog(message);
                }
                break;
            case 3105:
                // 3105 marks the failure and then calls onConversationReady on the view.
                this.message.setSentStatus(Message.SentStatus.FAILED);
                RongImHelper.setMessageSentStatus(this.message);
                if (this.presenter.view != null) {
                    this.presenter.view.updateMessage(new ConversationMessage(this.message));
                    this.presenter.view.onConversationReady();
                }
                break;
            default:
                // Any unlisted code, for example 5000, changes no message state and only toasts
                // the server text.
                ToastUtils.showToast(message);
        }
    }
}
