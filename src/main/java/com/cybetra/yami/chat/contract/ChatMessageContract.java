/*
 * Defines how a single conversation screen and its presenter talk. The callback side only sends a
 * ConversationMessage to a conversation id. The view side works both ways: its getters expose the
 * input component, adapter, list container and last message so that state can be read. Its other
 * methods accept pushes for the title, family info, tips, list changes, send status, the user
 * entity and the unread count.
 */
package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import java.util.List;

public interface ChatMessageContract {

    interface ChatMessageCallback {
        void sendConversationMessage(String conversationId, ConversationMessage msg);
    }

    interface ChatMessageView extends BaseView {
        InputComponent getInputComponent();

        void setTitle(String title);

        void showFamilyInfo(ChatGroup2Family familyInfo);

        ConversationAdapter getAdapter();

        ConversationMessage getLastMessage();

        ViewGroup getMessageListContainer();

        void scrollToBottom();

        void showTips(String str);

        void removeMessage(ConversationMessage conversationMessage);

        void updateSendStatus(boolean success, ConversationMessage msg);

        void updateMessage(ConversationMessage msg);

        void refreshMessage(ConversationMessage msg);

        /**
         * Addresses a message by its adapter position, unlike updateMessage and refreshMessage,
         * which take only the message.
         */
        void updateMessageAt(int pos, ConversationMessage msg);

        void showMessages(List<ConversationMessage> list);

        void addMessage(ConversationMessage msg);

        void showUserEntity(UserEntity entity);

        void showUnreadCount(int unreadCount);
    }

}
