package com.quatatec.plus.statistic.chat;

import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;

/**
 * Says something in the live room open now: sends a welcome to the room, or shows it only here.
 */
public class ChatSender {

    public static void sendWelcome(String text) {
        LiveChatRoomModel model = LiveChatRoomModel.getCurrent();
        if (model != null) {
            model.sendText(text);
        }
    }

    public static void insertWelcome(String text) {
        LiveChatRoomModel model = LiveChatRoomModel.getCurrent();
        if (model != null) {
            model.insertLocal(text);
        }
    }
}
