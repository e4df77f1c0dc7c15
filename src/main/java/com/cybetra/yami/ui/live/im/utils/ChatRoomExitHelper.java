package com.cybetra.yami.ui.live.im.utils;

import io.rong.imlib.RongIMClient;

/**
 * Leaves a room's IM chat room; the callback (may be null) hears the result.
 */
public class ChatRoomExitHelper {

    public static void exit(String roomId, RongIMClient.OperationCallback callback) {
        if (roomId == null) {
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId, callback != null ? callback : new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
