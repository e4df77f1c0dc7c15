/*
 * Forwards the IM client's attached, error and success events for a chat-room send to the caller's
 * callback. The callback may be null, in which case each event is dropped.
 */
package com.cybetra.yami.chat.message;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SendMessageCallbackWrapper implements IRongCallback.ISendMessageCallback {

    final ChatRoomManager owner;
    final IRongCallback.ISendMessageCallback callback;

    SendMessageCallbackWrapper(ChatRoomManager manager, IRongCallback.ISendMessageCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public void onAttached(Message message) {
        if (this.callback != null) {
            this.callback.onAttached(message);
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode code) {
        if (this.callback != null) {
            this.callback.onError(message, code);
        }
    }

    @Override
    public void onSuccess(Message message) {
        if (this.callback != null) {
            this.callback.onSuccess(message);
        }
    }

}
