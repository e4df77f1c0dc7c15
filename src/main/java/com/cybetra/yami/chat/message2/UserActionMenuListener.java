/*
 * Carries out the choice made in the sender action menu for one chat-square message, using the
 * entity, context and user id captured when the menu was built. The gift and private-chat entries
 * read the sender from the entity's send-user object, while the profile and report entries use the
 * captured user id. A position outside 0 to 3 does nothing, and the function returns null in place
 * of Unit.
 */
package com.cybetra.yami.chat.message2;

import android.content.Context;

import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.user.activity.ReportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the sender action menu: 0 gift, 1 profile, 2 private chat, 3 report.
 */
class UserActionMenuListener implements Function1<Integer, Unit> {
    final ChatItemClickListener owner;
    final ChatRoomMessageEntity entity;
    final Context context;
    final String userId;

    UserActionMenuListener(ChatItemClickListener owner, ChatRoomMessageEntity entity, Context context, String userId) {
        this.owner = owner;
        this.entity = entity;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public Unit invoke(Integer position) {
        // Unboxing here means that a null position would throw a NullPointerException.
        int pos = position;
        if (pos != 0) {
            if (pos != 1) {
                if (pos != 2) {
                    if (pos == 3) {
                        // The report screen is opened with the captured user id and the fixed
                        // argument "1".
                        ReportActivity.start(context, userId, "1");
                    }
                } else {
                    // Each field falls back to null when the entity has no send user, and the
                    // conversation is opened with an empty last argument.
                    String senderName = entity.getSendUser() == null ? null : entity.getSendUser().getName();
                    String senderId = entity.getSendUser() == null ? null : entity.getSendUser().getUserId();
                    String senderPortrait = entity.getSendUser() == null ? null : entity.getSendUser().getPortrait();
                    ChatNavigator.openConversation(context, senderName, senderId, senderPortrait, "");
                }
            } else {
                // The profile opens with the same arguments that showSenderProfile uses for the
                // user's own page.
                PersonalHomePageActivity.Companion.start(context, userId, 2);
            }
        } else {
            // The gift panel opens only for a known send user. Its id, name, portrait, sex and age
            // are copied into a FamilyMembersListEntity and posted on SHOW_P2P_CHAT_GIFT_PANEL.
            // Without a send user, the tap does nothing.
            ChatRoomUserEntity sendUser = entity.getSendUser();
            if (sendUser != null) {
                FamilyMembersListEntity membersEntity = new FamilyMembersListEntity();
                membersEntity.setCustomerId(sendUser.getUserId());
                membersEntity.setNickName(sendUser.getName());
                membersEntity.setHeadUrl(sendUser.getPortrait());
                membersEntity.setCustomerSex(sendUser.getSex());
                membersEntity.setAge(sendUser.getAge());
                EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL", membersEntity);
            }
        }
        return null;
    }
}
