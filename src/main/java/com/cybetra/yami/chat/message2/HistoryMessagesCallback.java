/*
 * Turns a page of private-chat history from the IM library into conversation messages for the
 * view. The list is reversed, non-text messages and empty texts are dropped, and each kept message
 * is compared with the previous kept one to group receive times. After the view gets the list, the
 * presenter is asked to mark messages read using an anchor message and a time. An error delivers
 * an empty list.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;

import com.garrolia.pick.im.PickMessage;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {
    final PrivateChatPresenter presenter;
    private boolean lastPageReturned;

    HistoryMessagesCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the newest loaded message, only on the first call with a non-empty list.
     */
    private ConversationMessage pickNextPageAnchor(ArrayList<ConversationMessage> messages) {
        if (lastPageReturned || messages.isEmpty()) {
            return null;
        }
        lastPageReturned = true;
        return messages.get(messages.size() - 1);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        presenter.view.onHistoryMessagesLoaded(new ArrayList());
    }

    @Override
    public void onSuccess(List<Message> list) {
        // Reverses in place, so the caller's list is changed too. The element that ends up last
        // becomes the read anchor.
        Collections.reverse(list);
        ArrayList<ConversationMessage> messages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Message message = list.get(i);
            MessageContent content = message.getContent();
            try {
                // Only text-based messages are kept; anything else fails the casts and is skipped
                TextMessage textMessage;
                try {
                    // A PickMessage cast is tried first. If it fails, a plain TextMessage cast is
                    // tried, and if that fails as well, the outer catch skips the message. A null
                    // content passes both casts and is dropped by the null check below.
                    textMessage = (PickMessage) content;
                } catch (Exception e) {
                    textMessage = (TextMessage) content;
                }
                content = textMessage;
                if (content != null && !TextUtils.isEmpty(textMessage.getContent())) {
                    ConversationMessage conversationMessage = new ConversationMessage(message);
                    // The first kept message has nothing to compare with. Each later one is
                    // compared with the message kept just before it, not with skipped ones. For
                    // example, with the input text, image, text, the third message is compared
                    // with the first.
                    if (i > 0 && messages.size() > 0) {
                        presenter.markSameReceiveTime(conversationMessage, messages.get(messages.size() - 1));
                    }
                    messages.add(conversationMessage);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        presenter.view.onHistoryMessagesLoaded(messages);
        ConversationMessage nextAnchor = pickNextPageAnchor(messages);
        // With an anchor, its entity's send time is used, or the current time if it has no entity.
        // Without an anchor, the current time is used.
        presenter.readMessage(nextAnchor, nextAnchor != null && nextAnchor.getEntity() != null ? nextAnchor.getEntity().getSendTime() : System.currentTimeMillis(), null);
    }
}
