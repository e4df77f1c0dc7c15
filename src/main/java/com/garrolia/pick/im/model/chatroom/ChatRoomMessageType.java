/*
 * Maps the integer chat-room message codes to named constants.
 */
package com.garrolia.pick.im.model.chatroom;

public enum ChatRoomMessageType {
    TYPE_TEXT(1),            // 文本
    TYPE_PIC(2),             // 图片
    TYPE_VOICE(3),           // 语音
    TYPE_GIFT(5),            // 礼物
    TYPE_TIPS_NOTIFY(100),       // 提示信息
    TYPE_JOIN_WELCOME(200);      // 进入聊天欢迎语

    /**
     * The initializer value 1 is always overwritten, because every constant passes its own code to
     * the constructor.
     */
    private int value = 1;

    private ChatRoomMessageType(int value) {
        this.value = value;
    }

    /**
     * Scans values() in order; an unlisted code such as 4 returns TYPE_TEXT rather than null.
     */
    public static ChatRoomMessageType getMessageType(int i) {
        ChatRoomMessageType[] chatRoomMessageTypes = ChatRoomMessageType.values();
        for (ChatRoomMessageType messageType : chatRoomMessageTypes) {
            if (messageType.getValue() == i) {
                return messageType;
            }
        }
        return ChatRoomMessageType.TYPE_TEXT;
    }

    public int getValue() {
        return value;
    }
}
