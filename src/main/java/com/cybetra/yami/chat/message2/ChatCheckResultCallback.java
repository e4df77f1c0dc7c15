/*
 * Handles the server's chat check reply for one outgoing private message on behalf of
 * PrivateChatPresenter. On success it stores the returned price on the message and then hands the
 * message to the presenter to send and record. On failure the error code picks the outcome. Most
 * codes mark the message failed and then show a code-specific notice: markSendFailed is used when
 * no ConversationMessage exists, and otherwise the status is set to FAILED and the view is
 * refreshed. Codes 4003 and 4004 instead remove the local copy and let the presenter intercept the
 * message.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.model.Message;

class ChatCheckResultCallback extends HttpCallback<ChatCheckResult> {
    final PrivateChatPresenter sender;
    final Message message;
    final ConversationMessage conversationMessage;

    ChatCheckResultCallback(PrivateChatPresenter sender, Message message, ConversationMessage conversationMessage) {
        this.sender = sender;
        this.message = message;
        this.conversationMessage = conversationMessage;
    }

    public void onNext(ChatCheckResult result) {
        super.onNext(result);
        // This runs only after a successful check, so on this path a message is sent only once the
        // server has accepted it.
        sender.updateChatCost(message, result.price);
        sender.sendMessageAndRecord(message, conversationMessage);
    }

    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
        // Code 2020 skips the switch and falls to the block at the end, which marks the message
        // failed and shows the server's msg in a tip dialog rather than a toast.
        if (code != 2020) {
            switch (code) {
                // Code 3105 marks the message failed and then tells the view the conversation is
                // ready, with no toast or tip.
                case 3105:
                    if (this.conversationMessage == null) {
                        this.sender.markSendFailed(this.message);
                    } else {
                        this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                        this.sender.view.updateMessage(this.conversationMessage);
                    }
                    this.sender.view.onConversationReady();
                    return;
                // For 4003 and 4004 the message is not marked failed. Any local copy is synced to
                // the view and deleted from the RongIM store by id, and the original Message is
                // intercepted even when no ConversationMessage exists.
                case 4003:
                case 4004:
                    if (this.conversationMessage != null) {
                        if (this.sender.view != null) {
                            this.sender.view.syncMessage(this.conversationMessage);
                        }
                        RongImHelper.deleteMessageById(this.conversationMessage.getMessageId(), null);
                    }
                    this.sender.interceptMessage(this.message);
                    return;
                // Codes 4005 and 4006 mark the message failed and ask the presenter for an error
                // tip tied to this chat's targetId and the code.
                case 4005:
                case 4006:
                    if (this.conversationMessage == null) {
                        this.sender.markSendFailed(this.message);
                    } else {
                        this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                        this.sender.view.updateMessage(this.conversationMessage);
                    }
                    this.sender.sendErrorTips(this.sender.targetId, code);
                    return;
                // These four codes break out of the switch into the shared block below, which
                // marks the message failed and shows a certification tip for the code.
                case 4007:
                case 4008:
                case 4010:
                case 4011:
                    break;
                // Any other code shows the server message as a toast before marking the message
                // failed. For example, code 500 gives a toast and FAILED status but no dialog.
                default:
                    ToastUtils.showToast(msg);
                    if (this.conversationMessage == null) {
                        this.sender.markSendFailed(this.message);
                        return;
                    }
                    this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                    this.sender.view.updateMessage(this.conversationMessage);
                    return;
            }
            if (this.conversationMessage == null) {
                this.sender.markSendFailed(this.message);
            } else {
                this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                this.sender.view.updateMessage(this.conversationMessage);
            }
            this.sender.view.showCertificationTip(code);
            return;
        }
        if (this.conversationMessage == null) {
            this.sender.markSendFailed(this.message);
        } else {
            this.conversationMessage.setSentStatus(Message.SentStatus.FAILED);
            this.sender.view.updateMessage(this.conversationMessage);
        }
        this.sender.view.showTipDialog(msg);
    }
}
