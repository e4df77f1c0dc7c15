/*
 * Wraps an IM library Message as an item in a private-chat list. The constructor copies the listed
 * fields from the source message and, unless the content is a recall command, parses that content
 * into a message entity. getItemType turns the entity's type and the message direction into one of
 * the view type constants below, which a multi-type list adapter uses to choose a row layout.
 * Compared with the chat-room wrapper, it also covers audio calls, video calls, family invites and
 * a guide-call type. The same-minute flag is only stored here and must be set by the caller.
 */
package com.cybetra.yami.ui.msg.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;

import io.rong.imlib.model.Message;
import io.rong.message.RecallCommandMessage;

/**
 * <b>Description:</b> 会话消息实体 <br>
 */
public class ConversationMessage extends Message implements MultiItemEntity {
    /**
     * View type codes for getItemType. Most kinds come as a sent/received pair one apart, while
     * tips and guide-call have a single code each. The values are not contiguous: video calls use
     * 4664 and 4665 instead of following the audio pair.
     */
    public static final int IMAGE_SENT_TYPE = 4626;
    public static final int IMAGE_RECEIVE_TYPE = 4627;
    public static final int TEXT_SENT_TYPE = 4628;
    public static final int TEXT_RECEIVE_TYPE = 4629;
    public static final int VOICE_SENT_TYPE = 4630;
    public static final int VOICE_RECEIVE_TYPE = 4631;
    public static final int AUDIO_CALL_SENT_TYPE = 4632;
    public static final int AUDIO_CALL_RECEIVE_TYPE = 4633;
    public static final int VIDEO_CALL_SENT_TYPE = 4664;
    public static final int VIDEO_CALL_RECEIVE_TYPE = 4665;
    public static final int GIFT_SENT_TYPE = 4640;
    public static final int GIFT_RECEIVE_TYPE = 4641;
    public static final int CHATUP_SENT_TYPE = 4642;
    public static final int CHATUP_RECEIVE_TYPE = 4643;
    public static final int INVITE_ADD_TO_FAMILY_SENT_TYPE = 4645;
    public static final int INVITE_ADD_TO_FAMILY_RECEIVE_TYPE = 4646;
    public static final int TIPS_NOTIFY_TYPE = 4660;
    public static final int GUIDE_CALL_TYPE = 4663;

    /**
     * Parsed from the content alone. It stays null for recall commands, and getItemType then
     * returns the received-text code.
     */
    private MessageEntity mEntity;
    private boolean mSameMinute;

    /**
     * Copies each listed field from the given message. Unlike the chat-room wrapper, parsing here
     * reads only the copied content, not the whole message.
     */
    public ConversationMessage(Message message) {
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
        // A recall command skips parsing, so the entity stays null.
        if (!(message.getContent() instanceof RecallCommandMessage)) {
            mEntity = MessageBuilder.parseMessageEntity(getContent());
        }
    }

    public MessageEntity getEntity() {
        return mEntity;
    }

    /**
     * Checks the entity type in order and keeps received text as the default. For example, an
     * audio-call entity with direction SEND gives 4632 and a received one gives 4633, while a tips
     * notification gives 4660 in either direction.
     */
    @Override
    public int getItemType() {
        int viewType = TEXT_RECEIVE_TYPE;
        if (mEntity == null) {
            return viewType;
        }
        // Picture, voice, call, gift and invite branches read the direction without a null check,
        // so the direction must be set for those types.
        if (mEntity.getType() == MessageType.TYPE_PIC.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = IMAGE_SENT_TYPE;
            } else {
                viewType = IMAGE_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == MessageType.TYPE_VOICE.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = VOICE_SENT_TYPE;
            } else {
                viewType = VOICE_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = AUDIO_CALL_SENT_TYPE;
            } else {
                viewType = AUDIO_CALL_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = VIDEO_CALL_SENT_TYPE;
            } else {
                viewType = VIDEO_CALL_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == MessageType.TYPE_GIFT.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = GIFT_SENT_TYPE;
            } else {
                viewType = GIFT_RECEIVE_TYPE;
            }
        } else if (mEntity.getType() == MessageType.TYPE_TIPS_NOTIFY.getValue()) {
            viewType = TIPS_NOTIFY_TYPE;
        } else if (mEntity.getType() == MessageType.TYPE_GUIDE_CALL.getValue()) {
            viewType = GUIDE_CALL_TYPE;
        } else if (mEntity.getType() == MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()) {
            if (getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
                viewType = INVITE_ADD_TO_FAMILY_SENT_TYPE;
            } else {
                viewType = INVITE_ADD_TO_FAMILY_RECEIVE_TYPE;
            }
        } else if (getMessageDirection() != null && getMessageDirection().getValue() == MessageDirection.SEND.getValue()) {
            viewType = TEXT_SENT_TYPE;
        }
        return viewType;
    }

    public boolean isSameMinuteWithBefore() {
        return mSameMinute;
    }

    /**
     * Only stores the value read by isSameMinuteWithBefore; it stays false until set.
     */
    public void setSameReceiveTimeWithBefore(boolean hasSameMinute) {
        mSameMinute = hasSameMinute;
    }
}
