/*
 * Defines how a chat room screen and its presenter talk. The callback side fetches customer info
 * by a type string and loads history for a conversation id, starting from a given message. The
 * view exposes its input component, adapter, list container and last message, and takes pushes for
 * room closure, member count, message changes, send status, user entity, user info and unread
 * count.
 */
package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.msg.adapter.ChatRoomMessageAdapter;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import java.util.List;

public interface ChatRoomContract {

    interface ChatRoomCallback {
        void fetchCustomerInfo(String type);
        void loadHistory(String conversationId, ChatRoomMessage msg);
    }

    interface ChatRoomView extends BaseView {
        InputComponent getInputComponent();

        void setTitle(String title);

        ChatRoomMessageAdapter getAdapter();

        ChatRoomMessage getLastMessage();

        ViewGroup getMessageListContainer();

        void scrollToBottom();

        void showRoomClosed();

        /**
         * memberCount is a plain int with no range enforced by the contract.
         */
        void showMemberCount(int memberCount);

        void removeMessage(ChatRoomMessage conversationMessage);

        void updateSendStatus(boolean success, ChatRoomMessage msg);

        void updateMessage(ChatRoomMessage msg);

        void refreshMessage(ChatRoomMessage msg);

        void showMessages(List<ChatRoomMessage> list);

        void addMessage(ChatRoomMessage msg);

        void showUserEntity(ChatRoomUserEntity entity);

        void showUserInfo(UserInfoBean info);
        void showUnreadCount(int unreadCount);
    }

}
