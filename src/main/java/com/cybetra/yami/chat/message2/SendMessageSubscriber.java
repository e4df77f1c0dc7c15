/*
 * Handles the server's reply to a group message send. A success lets the presenter check the
 * message status. A failure is sorted by error code into three branches. In the 2064 branch and
 * the fallback branch, a message with no ConversationMessage wrapper goes back through
 * resendFailedMessage, and a wrapped one is marked FAILED and redrawn.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.quatatec.lib_component_common.util.ToastUtils;

import io.rong.imlib.model.Message;

class SendMessageSubscriber extends HttpCallback {
    final GroupChatPresenter owner;

    final Message message;

    final ConversationMessage conversationMessage;

    SendMessageSubscriber(GroupChatPresenter owner, Message message, ConversationMessage conversationMessage) {
        super();
        this.owner = owner;
        this.message = message;
        this.conversationMessage = conversationMessage;
    }

    @Override
    protected void onFailure(String errorMsg, int errorCode) {
        super.onFailure(errorMsg, errorCode);
        if (errorCode == 2064) {
            // the user is not allowed to speak
            if (conversationMessage == null) {
                owner.resendFailedMessage(message);
            } else {
                conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                // The view may be null, so the FAILED status stays on the message even when
                // nothing is redrawn.
                if (owner.view != null) {
                    owner.view.refreshMessage(conversationMessage);
                }
            }
            // This branch shows a fixed resource string rather than the server's errorMsg.
            ToastUtils.showToast(owner.context.getResources().getString(R.string.msg_dis_enable_speak));
        } else if (errorCode == 4003 || errorCode == 4004) {
            // the message was intercepted: remove it from the list and the local store
            if (conversationMessage != null) {
                if (owner.view != null) {
                    owner.view.removeMessage(conversationMessage);
                }
                // The stored copy is deleted with a null callback, so its result is not observed.
                RongImHelper.deleteMessageById(conversationMessage.getMessageId(), null);
            }
            // This runs even when there is no wrapper to remove.
            owner.markIntercepted(message);
        } else {
            ToastUtils.showToast(errorMsg);
            if (conversationMessage == null) {
                owner.resendFailedMessage(message);
            } else {
                conversationMessage.setSentStatus(Message.SentStatus.FAILED);
                if (owner.view != null) {
                    owner.view.refreshMessage(conversationMessage);
                }
            }
        }
    }

    @Override
    public void onNext(Object baseResponse) {
        super.onNext(baseResponse);
        // This runs after the base class handles the response. It passes the raw message and its
        // wrapper, which may be null.
        owner.checkMessageStatus(message, conversationMessage);
    }
}
