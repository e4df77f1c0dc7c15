/*
 * Defines how the chat user settings screen and its presenter talk. The callback side pins a
 * conversation, checks chat status, loads relation and friend info, and blocks, unblocks or clears
 * chats. The view receives user info, switch states and blacklist outcomes.
 */
package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.UserInfoBean;

public interface UserSettingsContract {

    interface UserSettingsCallback {
        void setConversationTop(String id, boolean isTop);

        void checkChatStatus(String sessionId, String id);

        void loadUserRelation(String id);
        void loadFriendInfo(String id);

        /**
         * unblockUser and blockUser take two ids, unlike the single-id loaders above.
         */
        void unblockUser(String id, String id2);
        void blockUser(String id, String id2);
        void clearPrivateChat(String id);
    }

    interface UserSettingsView extends BaseView {
        void showUserInfo(UserInfoBean info);

        void onRefreshDone(boolean notificationEnabled);

        void updateTopSwitch(boolean top);

        void onClearMessageResult(boolean muted);
        void showBlackStatus(boolean hasBlack);
        void resetBlackSwitch();

        void showBlacklistAddFailed();
        void showBlacklistAddSuccess();
    }
}
