/*
 * Each build method starts from newEntity, which stamps room, sender, time and type. It then fills
 * the type-specific payload, serializes the entity to JSON and wraps that string in an IM content
 * class. parseChatRoomMessage reverses this: it reads the numeric "type" from the JSON to choose
 * the payload class, then deserializes the whole entity with that class as its type argument.
 */
package com.cybetra.yami.chat.message;

import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.RYChatRoomMessage;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.google.gson.internal.$Gson$Types;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Builds the chat-room message contents (a ChatRoomMessageEntity as JSON inside an
 * RYChatRoomMessage; the join welcome inside an RYDisStoreMessage) and reads them back.
 */
public class ChatRoomMessages {

    /**
     * The text goes only into content. msgContent stays unset because a text entity has no payload
     * object.
     */
    public static RYChatRoomMessage buildTextMessage(String roomId, ChatRoomUserEntity user, String text) {
        ChatRoomMessageEntity<String> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_TEXT);
        entity.setContent(text);
        return RYChatRoomMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * The voice payload goes into msgContent, while content holds a fixed notice string, so
     * content never carries the voice data.
     */
    public static RYChatRoomMessage buildVoiceMessage(String roomId, ChatRoomUserEntity user, MsgVoiceEntity voice) {
        ChatRoomMessageEntity<MsgVoiceEntity> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_VOICE);
        entity.setMsgContent(voice);
        entity.setContent("请更新版本后查看此消息");
        return RYChatRoomMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * The same local URI is written to both localUri and imageUri. imageUri is the field the
     * presenter's "img" rewrite later replaces with the uploaded URL. The image is also serialized
     * a second time, as a string, into content.
     */
    public static RYChatRoomMessage buildImageMessage(String roomId, ChatRoomUserEntity user, String localUri, boolean full) {
        ChatRoomMessageEntity<MsgImageEntity> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_PIC);
        MsgImageEntity image = new MsgImageEntity();
        image.setLocalUri(localUri);
        image.setImageUri(localUri);
        image.setFull(full);
        entity.setMsgContent(image);
        entity.setContent(JsonUtils.toJson(image));
        return RYChatRoomMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * As with images, the gift appears twice: as the msgContent object and as its own JSON string
     * in content.
     */
    public static RYChatRoomMessage buildGiftMessage(String roomId, ChatRoomUserEntity user, MsgGiftEntity gift) {
        ChatRoomMessageEntity<MsgGiftEntity> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_GIFT);
        entity.setMsgContent(gift);
        entity.setContent(JsonUtils.toJson(gift));
        return RYChatRoomMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * Unlike the other builders, this one leaves content unset, so only msgContent carries the
     * tips payload.
     */
    public static RYChatRoomMessage buildTipsNotifyMessage(String roomId, ChatRoomUserEntity user, MsgTipsNotifyEntity tips) {
        ChatRoomMessageEntity<MsgTipsNotifyEntity> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_TIPS_NOTIFY);
        entity.setMsgContent(tips);
        return RYChatRoomMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * The only builder that wraps its entity in RYDisStoreMessage. The presenter's receive handler
     * shows such content as a user entry and never adds it to the message list.
     */
    public static RYDisStoreMessage buildJoinWelcomeMessage(String roomId, ChatRoomUserEntity user) {
        ChatRoomMessageEntity<String> entity = newEntity(roomId, user, ChatRoomMessageType.TYPE_JOIN_WELCOME);
        entity.setContent("请更新版本后查看此消息");
        return RYDisStoreMessage.obtain(JsonUtils.toJson(entity));
    }

    /**
     * Reads the entity from an RYChatRoomMessage or RYDisStoreMessage; any other content, or
     * content that does not parse, gives an empty entity.
     */
    public static ChatRoomMessageEntity parseChatRoomMessage(Message message) {
        MessageContent content = message.getContent();
        String json = null;
        if (content instanceof RYChatRoomMessage) {
            json = ((RYChatRoomMessage) content).getContent();
        } else if (content instanceof RYDisStoreMessage) {
            json = ((RYDisStoreMessage) content).getContent();
        }
        // Object stays as the payload class for text, join-welcome and any type not listed below,
        // so their msgContent is not bound to an entity class.
        Class contentClass = Object.class;
        try {
            // A missing or non-numeric "type" reads as 0 through optInt, and that number alone
            // picks the payload class.
            switch (ChatRoomMessageType.getMessageType(new JSONObject(json).optInt("type"))) {
                case TYPE_PIC:
                    contentClass = MsgImageEntity.class;
                    break;
                case TYPE_VOICE:
                    contentClass = MsgVoiceEntity.class;
                    break;
                case TYPE_GIFT:
                    contentClass = MsgGiftEntity.class;
                    break;
                case TYPE_TIPS_NOTIFY:
                    contentClass = MsgTipsNotifyEntity.class;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            return new ChatRoomMessageEntity();
        }
        // The whole JSON is parsed a second time, as ChatRoomMessageEntity<contentClass>. For a
        // picture message, msgContent therefore comes back as a MsgImageEntity, not an untyped
        // value.
        ChatRoomMessageEntity entity = JsonUtils.fromJson(json, $Gson$Types.newParameterizedTypeWithOwner(null, ChatRoomMessageEntity.class, contentClass));
        // A null from JsonUtils also becomes an empty entity, so this method never returns null.
        return entity == null ? new ChatRoomMessageEntity() : entity;
    }

    /**
     * roomId fills both roomId and targetId, and the timestamp is the device clock at build time.
     * A null user leaves sendUser and senderId unset instead of failing. T is inferred from the
     * caller's variable, for example String for text.
     */
    private static <T> ChatRoomMessageEntity<T> newEntity(String roomId, ChatRoomUserEntity user, ChatRoomMessageType type) {
        ChatRoomMessageEntity<T> entity = new ChatRoomMessageEntity<>();
        entity.setRoomId(roomId);
        entity.setTargetId(roomId);
        entity.setTimestamp(System.currentTimeMillis());
        entity.setType(type.getValue());
        if (user != null) {
            entity.setSendUser(user);
            entity.setSenderId(user.getUserId());
        }
        return entity;
    }
}
