/*
 * Wraps an IM library Message as an item in a chat-room list. The constructor copies each listed
 * field from the source message and, unless the content is a recall command, parses the message
 * into a chat-room entity. getItemType then maps that entity's type and the message direction to
 * one of the view type constants, so a multi-type list adapter can pick the row layout. The
 * same-minute flag is only stored here: it is set from outside and read back, and nothing in this
 * class computes it.
 */
package com.cybetra.yami.ui.msg.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.cybetra.yami.chat.message.ChatRoomMessages;

import io.rong.imlib.model.Message;
import io.rong.message.RecallCommandMessage;

/**
 * <b>Description:</b> 群组消息实体 <br>
 */
public class ChatRoomMessage extends Message implements MultiItemEntity {

    /**
     * View type codes returned by getItemType. The sent and received codes of each kind differ by
     * one. Picture, text, voice, gift and tips use the same numbers as ConversationMessage.
     */
    public static final int IMAGE_SENT_TYPE = 4626;
    public static final int IMAGE_RECEIVE_TYPE = 4627;
    public static final int TEXT_SENT_TYPE = 4628;
    public static final int TEXT_RECEIVE_TYPE = 4629;
    public static final int VOICE_SENT_TYPE = 4630;
    public static final int VOICE_RECEIVE_TYPE = 4631;
    public static final int TIPS_NOTIFY_TYPE = 4660;
    public static final int GIFT_SENT_TYPE = 4640;
    public static final int GIFT_RECEIVE_TYPE = 4641;

    /**
     * Parsed chat-room payload. It stays null for recall commands, which makes getItemType fall
     * back to the received-text code.
     */
    private ChatRoomMessageEntity mEntity;
    private boolean mSameMinute;

    /**
     * Only the fields listed here are copied from the given message; any others keep their
     * defaults.
     */
    public ChatRoomMessage(Message message) {
        setContent(message.getContent());
        setConversationType(message.getConversationType());
        setMessageDirection(message.getMessageDirection());
        setReceivedTime(message.getReceivedTime());
        setSentStatus(message.getSentStatus());
        setTargetId(message.getTargetId());
        setMessageId(message.getMessageId());
        setObjectName(message.getObjectName());
        setUId(message.getUId());
        setExtra(message.getExtra());
        setReadReceiptInfo(message.getReadReceiptInfo());
        setSentTime(message.getSentTime());
        setSenderUserId(message.getSenderUserId());
        setReceivedStatus(message.getReceivedStatus());
        // For a recall command the parse is skipped and the entity stays null.
        if (!(message.getContent() instanceof RecallCommandMessage)) {
            mEntity = ChatRoomMessages.parseChatRoomMessage(message);
        }
    }

    public ChatRoomMessageEntity getEntity() {
        return mEntity;
    }

    /**
     * Starts from received text and overrides it by entity type. For example, a picture entity
     * whose direction is SEND yields 4626, and the same picture received yields 4627. Picture,
     * voice and gift branches read the direction directly, so it must be set for those types. A
     * tips entity gives 4660 whatever the direction.
     */
    @Override
    public int getItemType() {
        int viewType = TEXT_RECEIVE_TYPE;
        if (mEntity == null) {
            return viewType;
        }
        if (mEntity.getType() == ChatRoomMessageType.TYPE_PIC.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = IMAGE_SENT_TYPE;
            } else {
                viewType = IMAGE_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == ChatRoomMessageType.TYPE_VOICE.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = VOICE_SENT_TYPE;
            } else {
                viewType = VOICE_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == ChatRoomMessageType.TYPE_GIFT.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = GIFT_SENT_TYPE;
            } else {
                viewType = GIFT_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == ChatRoomMessageType.TYPE_TIPS_NOTIFY.getValue()) {
            viewType = TIPS_NOTIFY_TYPE;
        } else if (getMessageDirection() != null && getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
            viewType = TEXT_SENT_TYPE;
        }
        return viewType;
    }

    public boolean isSameMinuteWithBefore() {
        return mSameMinute;
    }

    /**
     * Stores the value that isSameMinuteWithBefore returns; the flag is false until this is
     * called.
     */
    public void setSameReceiveTimeWithBefore(boolean hasSameMinute) {
        mSameMinute = hasSameMinute;
    }
}
