/*
 * Handles the answer to a join. Success records the room id on the manager and reports true.
 * Failure refreshes user info and retries the whole toggle two seconds later, so the callback only
 * ever hears success.
 */
package com.cybetra.yami.chat.message;

import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.utils.Callbacks;

import io.rong.imlib.RongIMClient;

class JoinChatRoomCallback extends RongIMClient.OperationCallback {

    final ChatRoomManager owner;
    final String chatRoomId;
    final Callbacks.BooleanCallback callback;
    final int messageCount;

    JoinChatRoomCallback(ChatRoomManager manager, String roomId,
                         Callbacks.BooleanCallback callback, int count) {
        this.owner = manager;
        this.chatRoomId = roomId;
        this.callback = callback;
        this.messageCount = count;
    }

    @Override
    public void onError(RongIMClient.ErrorCode code) {
        UserSession.refreshUserInfo();
        // Runs on the main thread. It is skipped if a join succeeded meanwhile and cancelled by
        // leave(), and each further failure schedules another attempt.
        owner.handler.postDelayed(() -> {
            if (!owner.isJoined()) {
                owner.toggleChatRoom(chatRoomId, messageCount, callback);
            }
        }, 2000L);
    }

    @Override
    public void onSuccess() {
        owner.chatRoomId = chatRoomId;
        if (callback != null) {
            callback.onBoolean(true);
        }
    }

}
