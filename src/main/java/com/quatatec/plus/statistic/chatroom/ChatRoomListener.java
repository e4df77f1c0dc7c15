package com.quatatec.plus.statistic.chatroom;

/**
 * What the live room's chat model reports to its screen.
 */
public interface ChatRoomListener {
    /**
     * The room's IM was joined (or failed to).
     */
    void onJoinRoom(String roomId, boolean success);

    /**
     * A room message with a body other than chat text (gift, welcome, red packet, PK, ...).
     */
    void onRoomMessage(int type, Object bean);
}
