/*
 * Final step of the profile sync started by UserProfileSyncCallback. Once the refreshed message is
 * sent, the chat square view is given ChatRoomManager's current user; send errors and the attach
 * step are ignored.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.ChatRoomManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class PrivateMessageSendCallback implements IRongCallback.ISendMessageCallback{
    final UserProfileSyncCallback callback;

    PrivateMessageSendCallback(UserProfileSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {
        callback.host.view.showUserEntity(ChatRoomManager.getInstance().getUser());
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
