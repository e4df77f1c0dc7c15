package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter2;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

import java.util.List;

/**
 * Contract for the private chat screen that also handles family invites, reports and calls.
 */
public interface FamilyInviteContract {

    interface FamilyInviteCallback {
        /**
         * Carries the wrapping message and its invite entity together, plus the conversation it
         * arrived in.
         */
        void onFamilyInvite(ConversationMessage msg, MsgInviteAddToFamilyEntity msgEntity, String conversationId);

        void onSend(String conversationId, ConversationMessage msg);

        void onCancel(String conversationId);

        void onReport(String conversationId);
    }

    interface FamilyInviteView extends BaseView {
        InputComponent getInputComponent();

        void setTitle(String title);

        ConversationAdapter2 getAdapter();

        ConversationMessage getLastMessage();

        ViewGroup getMessageListContainer();

        void scrollToBottom();

        void showRoomClosed();

        void showMemberCount(int memberCount);

        void removeMessage(ConversationMessage conversationMessage);

        void updateSendStatus(boolean success, ConversationMessage msg);

        void updateMessage(ConversationMessage msg);

        void refreshMessage(ConversationMessage msg);

        void showMessages(List<ConversationMessage> list);

        void addMessage(ConversationMessage msg);

        void showUserInfo(UserInfoBean info);

        /**
         * showCallDetail and showCallInfo both take a MakePhoneCallBean; keep callers pointed at
         * the right one.
         */
        void showCallDetail(MakePhoneCallBean bean);
        void showConversationUser(ConversationUserInfo response);

        void showCallInfo(MakePhoneCallBean response);

        /**
         * type is passed along with the response, so one method serves several permission checks.
         */
        void showCallPermission(int type, CallPermissionsRespone response);

        void showUnreadCount(int unreadCount);

    }


}
