/*
 * Builds outgoing chat messages and turns incoming ones back into entities. Each create method
 * gets a base MessageEntity from newMessageEntity, sets a type code, the content string and often
 * a typed payload, serializes the whole entity with JsonUtils and wraps the JSON in PickMessage,
 * or in RYDisStoreMessage for the join welcome. Every builder except createTextMessageFrom takes
 * its sender from the static currentUser, so setCurrentUser must run first or those messages carry
 * no sender fields. parseMessageEntity goes the other way: it reads the JSON type code to pick the
 * payload class before deserializing.
 */
package com.garrolia.pick.im;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.google.gson.internal.$Gson$Types;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.GuideCallEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * <p>消息构建类
 */
public class MessageBuilder {

    /**
     * Shared by every builder but createTextMessageFrom; while null, newMessageEntity leaves
     * sender and senderId unset.
     */
    private static UserEntity currentUser; //当前用户信息

    /**
     * Replaces the sender for all later builder calls; it is not tied to any single conversation.
     */
    public static void setCurrentUser(UserEntity userEntity) {
        currentUser = userEntity;
    }

    /**
     * Same as createTextMessageFrom with the stored current user as sender.
     */
    public static PickMessage createTextMessage(String targetId, ChatGroupInfoEntity chatGroupInfoEntity, String content) {
        return createTextMessageFrom(targetId, currentUser, chatGroupInfoEntity, content);
    }

    /**
     * Text messages carry only the content string and set no msgContent payload, so on parsing
     * their payload class stays Object.
     */
    public static PickMessage createTextMessageFrom(String targetId, UserEntity sendUser, ChatGroupInfoEntity chatGroupInfoEntity, String content) {
        MessageEntity<String> messageEntity = newMessageEntity(targetId, sendUser);
        messageEntity.setContent(content);
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_TEXT.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 通知消息
     */
    public static PickMessage createTipsNotifyMessage(String targetId, ChatGroupInfoEntity chatGroupInfoEntity, MsgTipsNotifyEntity msgTipsNotifyEntity) {
        // Only the payload object is sent here; no content string is set, unlike the other
        // builders.
        MessageEntity messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent(messageEntity);
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setMsgContent(msgTipsNotifyEntity);
        messageEntity.setType(MessageType.TYPE_TIPS_NOTIFY.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 图片消息
     *
     * @param full                是否原图
     */
    public static PickMessage createImageMessage(String targetId, ChatGroupInfoEntity chatGroupInfoEntity, String localUri, boolean full) {
        MessageEntity<MsgImageEntity> messageEntity = newMessageEntity(targetId, currentUser);
        MsgImageEntity msgImageEntity = new MsgImageEntity();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, decodeFile allocates no pixels and just fills outWidth and
        // outHeight in the options.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        BitmapFactory.decodeFile(localUri, options);
        // only the bounds are decoded, so the size is read from the options
        if (options.outWidth > 0 && options.outHeight > 0) {
            msgImageEntity.setHeight(options.outHeight);
            msgImageEntity.setWidth(options.outWidth);
        }
        msgImageEntity.setLocalUri(localUri);
        // At build time both the local URI and the image URI hold the same local file path.
        msgImageEntity.setImageUri(localUri);
        msgImageEntity.setFull(full);
        // The image payload travels twice: once as a JSON string in content and once as the
        // msgContent object inside the outer JSON.
        messageEntity.setContent(JsonUtils.toJson(msgImageEntity));
        messageEntity.setType(MessageType.TYPE_PIC.getValue());
        messageEntity.setMsgContent(msgImageEntity);
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 语音消息
     */
    public static PickMessage createVoiceMessage(String targetId, ChatGroupInfoEntity chatGroupInfoEntity, String localUri, int duration) {
        MessageEntity<MsgVoiceEntity> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent(new MsgVoiceEntity(localUri, duration));
        messageEntity.setType(MessageType.TYPE_VOICE.getValue());
        // Content holds a fixed prompt asking the user to update the app; the path and duration
        // exist only in the msgContent payload.
        messageEntity.setContent("请更新版本后查看此消息");
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 音频通话消息
     */
    public static PickMessage createAudioCallMessage(String targetId,
                                                     ChatGroupInfoEntity chatGroupInfoEntity,
                                                     MsgAudioCallEntity msgAudioCallEntity) {
        MessageEntity<MsgAudioCallEntity> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent(msgAudioCallEntity);
        // As with images, the call payload goes both into content as JSON text and into msgContent
        // as an object.
        messageEntity.setContent(JsonUtils.toJson(msgAudioCallEntity));
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_AUDIO_CALL.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 视频通话消息
     */
    public static PickMessage createVideoCallMessage(String targetId,
                                                     ChatGroupInfoEntity chatGroupInfoEntity,
                                                     MsgVideoCallEntity msgVideoCallEntity) {
        MessageEntity<MsgVideoCallEntity> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent(msgVideoCallEntity);
        messageEntity.setContent(JsonUtils.toJson(msgVideoCallEntity));
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_VIDEO_CALL.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 礼物消息
     */
    public static PickMessage createGiftMessage(String targetId,
                                                ChatGroupInfoEntity chatGroupInfoEntity,
                                                MsgGiftEntity msgGiftEntity) {
        MessageEntity<MsgGiftEntity> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent(msgGiftEntity);
        messageEntity.setContent(JsonUtils.toJson(msgGiftEntity));
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_GIFT.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }

    /**
     * 搭讪对话
     */
    public static PickMessage createChatUpMessage(String targetId,
                                                  ChatGroupInfoEntity chatGroupInfoEntity,
                                                  String content) {
        // Same shape as a text message; only the type code differs.
        MessageEntity<String> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setContent(content);
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_CHAT_UP.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }


    /**
     * 邀请加入家族消息
     */
    public static PickMessage createInviteAddToFamilyMessage(String targetId, ChatGroupInfoEntity chatGroupInfoEntity,
                                                             MsgInviteAddToFamilyEntity msgInviteAddToFamilyEntity){
        MessageEntity<MsgInviteAddToFamilyEntity> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setMsgContent( msgInviteAddToFamilyEntity);
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        // Content is copied from the payload's public content field, so a null payload throws
        // here.
        messageEntity.setContent(msgInviteAddToFamilyEntity.content);
        messageEntity.setType(MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return PickMessage.obtain(json);
    }


    /**
     * 入群欢迎消息
     */
    public static RYDisStoreMessage createJoinWelcomeMessage(String targetId,
                                                             ChatGroupInfoEntity chatGroupInfoEntity) {
        // The only builder that returns RYDisStoreMessage instead of PickMessage; content is the
        // same fixed update prompt used for voice.
        MessageEntity<String> messageEntity = newMessageEntity(targetId, currentUser);
        messageEntity.setContent("请更新版本后查看此消息");
        messageEntity.setChatGroupInfo(chatGroupInfoEntity);
        messageEntity.setType(MessageType.TYPE_JOIN_WELCOME.getValue());
        String json = JsonUtils.toJson(messageEntity);
        return RYDisStoreMessage.obtain(json);
    }

    @NonNull
    private static <T> MessageEntity<T> newMessageEntity(String targetId, UserEntity sendUser) {
        MessageEntity<T> messageEntity = new MessageEntity<>();
        messageEntity.setTargetId(targetId);
        messageEntity.setSendTime(System.currentTimeMillis());
        if (sendUser != null) {
            messageEntity.setSendUser(sendUser);
            messageEntity.setSenderId(sendUser.getUserId());
        }
        return messageEntity;
    }

    /**
     * 从消息体中解析消息实体
     */
    public static MessageEntity parseMessageEntity(MessageContent rcContent) {
        // Null input is the only case that returns null; every other failure yields an empty
        // MessageEntity.
        if (rcContent == null) {
            return null;
        }
        String content = null;
        try {
            if (rcContent instanceof PickMessage) {
                // A PickMessage that already holds a parsed entity is returned as-is, with no JSON
                // parsing.
                if (((PickMessage) rcContent).messageEntity != null) {
                    return ((PickMessage) rcContent).getMessageEntity();
                }
                content = ((PickMessage) rcContent).getContent();
            } else if (rcContent instanceof RYDisStoreMessage) {
                content = ((RYDisStoreMessage) rcContent).getContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Object stays the payload class for text, chat-up, join welcome and any other type not
        // listed in the switch below.
        Class contentClass = Object.class;
        try {
            // optInt returns 0 when the JSON has no type field; a null content string makes the
            // JSONObject constructor throw.
            int type = new JSONObject(content).optInt("type");
            MessageType messageType = MessageType.getMessageType(type);
            switch (messageType) {
                case TYPE_PIC:
                    contentClass = MsgImageEntity.class;
                    break;
                case TYPE_VOICE:
                    contentClass = MsgVoiceEntity.class;
                    break;
                case TYPE_GIFT:
                    contentClass = MsgGiftEntity.class;
                    break;
                case TYPE_AUDIO_CALL:
                    contentClass = MsgAudioCallEntity.class;
                    break;
                case TYPE_VIDEO_CALL:
                    contentClass = MsgVideoCallEntity.class;
                    break;
                case TYPE_TIPS_NOTIFY:
                    contentClass = MsgTipsNotifyEntity.class;
                    break;
                case TYPE_INVITE_ADD_TO_FAMILY:
                    contentClass = MsgInviteAddToFamilyEntity.class;
                    break;
                case TYPE_GUIDE_CALL:
                    contentClass = GuideCallEntity.class;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure reading the type, such as null or non-JSON content, gives an empty
            // entity instead of null.
            return new MessageEntity<>();
        }
        // Builds the runtime type MessageEntity<contentClass> so Gson fills msgContent with the
        // right class. For example, a type code of TYPE_PIC gives MessageEntity<MsgImageEntity>.
        MessageEntity messageEntity = JsonUtils.fromJson(content, $Gson$Types.newParameterizedTypeWithOwner(null, MessageEntity.class, contentClass));
        // A null result from fromJson is replaced with an empty entity, keeping the non-null
        // result for non-null input.
        if (messageEntity == null) {
            messageEntity = new MessageEntity();
        }
        return messageEntity;
    }

}
