/*
 * Defines how a private chat screen and its presenter talk around family invites, status messages,
 * gifts, customer info and calls. The callback side sends the invite with its message, entity and
 * conversation id. The view exposes its input component, chat adapter, container and last message.
 * It also receives message add, sync, update and send results, user and customer info, call
 * starts, call permission results and tip prompts.
 */
package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

import java.util.List;

public interface FamilyInviteContract {

    interface FamilyInviteCallback {
        /**
         * The invite goes out as both a ConversationMessage and the MsgInviteAddToFamilyEntity it
         * carries, addressed by conversationId.
         */
        void sendFamilyInvite(ConversationMessage msg, MsgInviteAddToFamilyEntity msgEntity, String conversationId);

        void sendStatusMessage(String conversationId, ConversationMessage msg);

        void loadGiftInfo(String conversationId);

        void fetchCustomerInfo(String conversationId);
    }

    interface FamilyInviteView extends BaseView {
        InputComponent getInputComponent();

        void onInputReset();

        PrivateChatAdapter getChatAdapter();

        ConversationMessage getLastMessage();

        ViewGroup getChatContainer();

        void refreshMessageTime();

        void onConversationReady();

        /**
         * Removes by adapter position, while the other contracts in this package remove by the
         * message object.
         */
        void removeMessage(int position);

        void syncMessage(ConversationMessage conversationMessage);

        /**
         * success reports the outcome of sending msg; the same message object is passed so the
         * view can find the item to mark.
         */
        void onMessageSent(boolean success, ConversationMessage msg);

        void updateMessage(ConversationMessage msg);

        void refreshMessage(ConversationMessage msg);

        void onHistoryMessagesLoaded(List<ConversationMessage> list);

        void addMessage(ConversationMessage msg);

        void onCustomerInfoLoaded(UserInfoBean info);

        /**
         * startAudioCall and startVideoCall both take a MakePhoneCallBean; keep callers pointed at
         * the right one.
         */
        void startAudioCall(MakePhoneCallBean bean);
        void onUserInfoLoaded(ConversationUserInfo response);

        void startVideoCall(MakePhoneCallBean response);

        /**
         * The int type comes back with the permission result so one method can serve more than one
         * kind of call check.
         */
        void onCallPermissionsLoaded(int type, CallPermissionsRespone response);

        void showCertificationTip(int code);

        void showTipDialog(String message);

    }


}
