/*
 * Builds the short preview text shown for a MessageEntity, such as in a conversation list. The
 * recall check (send status 70) comes first and overrides the message type. Otherwise each known
 * type maps to its raw content, a fixed bracketed label, or text taken from its typed payload.
 * Unknown types fall back to the raw content, so the result can be null.
 */
package com.cybetra.yami.chat.message;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.garrolia.pick.im.model.privatechat.GuideCallEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.common.utils.UserSession;

public class ConversationDigest {

    /**
     * Checks are made in order, so the first matching branch decides the text; includeSender does
     * not affect the result.
     */
    public static String digestOf(MessageEntity me, boolean includeSender) {
        UserEntity u = me.getSendUser();
        String digest;
        // 70: 消息已被撤回
        if (me.getSendStatus() == 70) {
            // A recall preview needs the logged-in user to tell "you" from the sender's name;
            // before login, userInfo is null and the digest is null.
            if (RongImHelper.userInfo != null)
                digest = (TextUtils.equals(u.getUserId(), RongImHelper.userInfo.getUserId()) ? "[你" : "[" + u.getName()) + "撤回一条消息]";
            else
                digest = null;
        } else if (me.getType() == MessageType.TYPE_TEXT.getValue()) {
            digest = me.getContent();
        } else if (me.getType() == MessageType.TYPE_PIC.getValue()) {
            digest = "[图片]";
        } else if (me.getType() == MessageType.TYPE_VOICE.getValue()) {
            digest = "[语音]";
        } else if (me.getType() == MessageType.TYPE_AUDIO_CALL.getValue()) {
            digest = "[语音通话]";
        } else if (me.getType() == MessageType.TYPE_VIDEO_CALL.getValue()) {
            digest = "[视频通话]";
        } else if (me.getType() == MessageType.TYPE_GIFT.getValue()) {
            MsgGiftEntity entity = (MsgGiftEntity) me.getMsgContent();
            String des;
            // If the sender is the current customer, the text says they sent the gift. If another
            // receiver is named, it says someone sent it. Otherwise, including an empty receiver,
            // it says the gift was received. For example, a name "Rose" and count 3 give
            // "[Rosex3]".
            if (ObjectsCompat.equals(me.getSenderId(), UserSession.getCustomerId()))
                des = "送出了[" + entity.getPresent_name() + "x" + entity.getBuy_count() + "]";
            else if (!TextUtils.isEmpty(entity.getReceiverUserId()) && !ObjectsCompat.equals(entity.getReceiverUserId(), UserSession.getCustomerId()))
                des = "有人送出了[" + entity.getPresent_name() + "x" + entity.getBuy_count() + "]";
            else
                des = "收到了[" + entity.getPresent_name() + "x" + entity.getBuy_count() + "]";
            digest = des;
        } else if (me.getType() == MessageType.TYPE_CHAT_UP.getValue()) {
            digest = me.getContent();
        } else if (me.getType() == MessageType.TYPE_TIPS_NOTIFY.getValue()) {
            digest = "[系统提示消息]";
        } else if (me.getType() == MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()) {
            MsgInviteAddToFamilyEntity entity = (MsgInviteAddToFamilyEntity) me.getMsgContent();
            // With no payload, the fixed label is used; a present payload yields its content
            // field, which may itself be null.
            digest = entity == null ? "[邀请消息]" : entity.content;
        } else if (me.getType() == MessageType.TYPE_GUIDE_CALL.getValue()) {
            GuideCallEntity entity = (GuideCallEntity) me.getMsgContent();
            digest = entity == null ? "[解锁通话功能消息]" : entity.content;
        } else {
            digest = me.getContent();
        }
        return digest;
    }

}
