/*
 * Carries out the option picked in the group-member popup, using the message, target user and
 * presenters held by a GroupPermissionObserver. Index 0 posts an event that opens the private-chat
 * gift panel for the sender, 1 opens the target user's home page and 2 opens a conversation with
 * the sender. Options 3 and 4 show a confirmation dialog before removing or muting the member, and
 * 5 calls banMember with level 2 at once. Options 3 to 5 act only when the outer presenter has a
 * family loaded, and any other index does nothing.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implemented as a Kotlin Function1 so it can be handed to the Kotlin popup's constructor as its
 * selection handler.
 */
class GiftMenuActionHandler implements Function1<Integer, Unit> {
    final GroupPermissionObserver holder;

    GiftMenuActionHandler(GroupPermissionObserver holder) {
        this.holder = holder;
    }

    @Override
    public Unit invoke(Integer it) {
        // The index is unboxed, so a null argument throws a NullPointerException before any branch
        // runs.
        switch (it) {
            case 0:
                // Without a sender there is nothing to fill the gift panel with, so no event is
                // posted.
                UserEntity userEntity = holder.entity.getSendUser();
                if (userEntity != null) {
                    // Copies the sender's id, name, portrait, sex and age into the entity that
                    // subscribers receive with the SHOW_P2P_CHAT_GIFT_PANEL key.
                    FamilyMembersListEntity familyMembersListEntity = new FamilyMembersListEntity();
                    familyMembersListEntity.setCustomerId(userEntity.getUserId());
                    familyMembersListEntity.setNickName(userEntity.getName());
                    familyMembersListEntity.setHeadUrl(userEntity.getPortrait());
                    familyMembersListEntity.setCustomerSex(userEntity.getSex());
                    familyMembersListEntity.setAge(userEntity.getAge());
                    EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL", familyMembersListEntity);
                }
                break;
            case 1:
                // Uses the holder's targetUserId rather than the sender taken from the message
                // entity; the trailing 2 is passed through unchanged.
                PersonalHomePageActivity.Companion.start(holder.context, holder.targetUserId, 2);
                break;
            case 2:
                // Each field falls back to null when the message has no sender, and the
                // conversation is still opened with those nulls and an empty last argument.
                String userName = holder.entity.getSendUser() == null ? null : holder.entity.getSendUser().getName();
                String userId = holder.entity.getSendUser() == null ? null : holder.entity.getSendUser().getUserId();
                String headUrl = holder.entity.getSendUser() == null ? null : holder.entity.getSendUser().getPortrait();
                ChatNavigator.openConversation(holder.context, userName, userId, headUrl, "");
                break;
            case 3:
                // The family supplies the family id for the request; without it no dialog is
                // shown.
                if (holder.presenter.presenter.family != null) {
                    // A missing nickname shows the generic word 用户 in the prompt instead of the
                    // text "null".
                    String nickName = holder.nickname != null ? holder.nickname : "用户";
                    StringBuilder diaTitle = new StringBuilder().append("确认将").append(nickName).append
                            ("踢出家族吗，踢出后ta不再是本家族成员？");

                    // The dialog is built with the outer presenter's context, not holder.context.
                    PromptDialog.with(holder.presenter.presenter.context).setTitle("提示", R.color.color_111111, R.dimen
                            .dimen_18sp).setContent(diaTitle.toString(), R.color.color_262626, R.dimen.dimen_15sp)
                            .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_5dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setContentGravity(17)
                            .setPositiveStyle(R.dimen.dimen_18sp, R.color.color_fe635b, R.color.white).setPositiveButton("踢出", (di, index) -> {
                        // Confirming dismisses the dialog first, then asks the outer presenter to
                        // act on the target user through unbanMember with the family id.
                        di.dismiss();
                        holder.presenter.presenter.unbanMember(holder.presenter.presenter.family.getFamilyId(), holder
                                .targetUserId);
                    }).setNegativeStyle(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF).setNegativeButton("取消", (di, index) -> {
                        // Cancel only closes the dialog; no request is made.
                        di.dismiss();
                    }).create().showDialog();
                }
                break;
            case 4:
                if (holder.presenter.presenter.family != null) {
                    String nickName = holder.nickname != null ? holder.nickname : "用户";
                    StringBuilder diaTitle = new StringBuilder().append("确认将").append(nickName).append
                            ("禁言1小时吗？");
                    PromptDialog.with(holder.presenter.presenter.context).setTitle("提示", R.color.color_111111, R.dimen
                            .dimen_18sp).setContent(diaTitle.toString(), R.color.color_262626, R.dimen.dimen_15sp)
                            .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_5dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setContentGravity(17)
                            .setPositiveStyle(R.dimen.dimen_18sp, R.color.color_fe635b, R.color.white).setPositiveButton("禁言", (di, index) -> {
                        di.dismiss();
                        // Same flow as the removal dialog above, but confirming calls banMember
                        // with level 1.
                        holder.presenter.presenter.banMember(holder.presenter.presenter.family.getFamilyId(), holder
                                .targetUserId, 1);
                    }).setNegativeStyle(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF).setNegativeButton("取消", (di, index) -> {
                        di.dismiss();
                    }).create().showDialog();
                }
                break;
            case 5:
                // Unlike options 3 and 4, this calls banMember with level 2 straight away, with no
                // confirmation step.
                if (holder.presenter.presenter.family != null) {
                    holder.presenter.presenter.banMember(holder.presenter.presenter.family.getFamilyId(), holder
                            .targetUserId, 2);
                }
                break;
        }
        return null;
    }
}
