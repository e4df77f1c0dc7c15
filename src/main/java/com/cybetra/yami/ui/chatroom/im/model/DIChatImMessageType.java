/*
 * Numbers each kind of room message row with a fixed int; getValue gives the number that goes into
 * BaseChatImModel's type field.
 */
package com.cybetra.yami.ui.chatroom.im.model;

/**
 * Message types of the room message list.
 */
public enum DIChatImMessageType {
    TYPE_TEXT(1),
    TYPE_ATTENTION(2),
    TYPE_JOIN_ROOM(3),
    TYPE_LOCAL_SYSTEM_TIPS(4),
    TYPE_LOCAL_ROOM_BULLETIN(5),
    TYPE_GIFT(6);

    private final int value;

    DIChatImMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
