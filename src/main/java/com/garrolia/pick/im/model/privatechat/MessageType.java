/*
 * Maps integer codes for private chat rows to named constants, including non-message rows
 * TYPE_TIME (-1) and TYPE_HEAD (0). Text, picture, voice, gift, tips and welcome share their codes
 * with ChatRoomMessageType.
 */
package com.garrolia.pick.im.model.privatechat;

public enum MessageType {
    TYPE_TIME(-1),           // 时间
    TYPE_HEAD(0),            // 消息顶部
    TYPE_TEXT(1),            // 文本
    TYPE_PIC(2),             // 图片
    TYPE_VOICE(3),           // 语音
    TYPE_AUDIO_CALL(4),      // 音频通话
    TYPE_GIFT(5),            // 礼物
    TYPE_CHAT_UP(6),            // 搭讪
    TYPE_GUIDE_CALL(7),     // 引导音视频通话
    TYPE_VIDEO_CALL(8),     // 视频通话
    TYPE_TIPS_NOTIFY(100),      // 提示通知
    TYPE_JOIN_WELCOME(200),     //进入聊天欢迎语
    TYPE_INVITE_ADD_TO_FAMILY(400);  //邀请加入家族


    /**
     * The initializer value 1 is always overwritten by the constructor.
     */
    private int value = 1;

    private MessageType(int value) {
        this.value = value;
    }

    /**
     * Linear scan of values(); -1 gives TYPE_TIME, while an unlisted code such as 9 falls back to
     * TYPE_TEXT rather than null.
     */
    public static MessageType getMessageType(int i) {
        MessageType[] messageTypes = MessageType.values();
        for (MessageType messageType : messageTypes) {
            if (messageType.getValue() == i) {
                return messageType;
            }
        }
        return MessageType.TYPE_TEXT;
    }

    public int getValue() {
        return value;
    }
}
