package com.cybetra.yami.chat.message;

import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.utils.Callbacks;

import io.rong.imlib.RongIMClient;

/**
 * Handles quitting the current room before joining another.
 */
class RejoinChatRoomCallback extends RongIMClient.OperationCallback {

    final ChatRoomManager owner;
    final String chatRoomId;
    final int messageCount;
    final Callbacks.BooleanCallback callback;

    RejoinChatRoomCallback(ChatRoomManager manager, String roomId,
                           int i, Callbacks.BooleanCallback callback) {
        this.owner = manager;
        this.chatRoomId = roomId;
        this.messageCount = i;
        this.callback = callback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        UserSession.refreshUserInfo();
        // Retries the switch 2 s later on the main thread. The old id is cleared first, as on success,
        // so this retry joins unless another room was joined in the meantime. leave() cancels it.
        owner.chatRoomId = null;
        owner.handler.postDelayed(() -> {
            if (!owner.isJoined()) {
                owner.toggleChatRoom(chatRoomId, messageCount, callback);
            }
        }, 2000L);
    }

    @Override
    public void onSuccess() {
        // Clearing the id first makes toggleChatRoom take the join branch.
        owner.chatRoomId = null;
        owner.toggleChatRoom(chatRoomId, messageCount, callback);
    }

}
