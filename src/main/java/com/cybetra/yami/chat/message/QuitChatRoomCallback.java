/*
 * Clears the manager's room id once the server confirms the quit; on error the id and joined state
 * stay as they were.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;

class QuitChatRoomCallback extends RongIMClient.OperationCallback {

    final ChatRoomManager owner;

    QuitChatRoomCallback(ChatRoomManager manager) {
        owner = manager;
    }

    @Override
    public void onSuccess() {
        owner.chatRoomId = null;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
    }

}
