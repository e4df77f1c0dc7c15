package com.cybetra.yami.chat.message;

import com.cybetra.yami.common.listener.ImMessageBroadcaster;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Broadcasts the message after the attempt to store it as read. If that fails, the message is
 * still broadcast.
 */
class MarkReadCallback extends RongIMClient.ResultCallback<Boolean> {

    final AbstractMessageReceiver owner;
    final Message message;

    MarkReadCallback(AbstractMessageReceiver owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        ImMessageBroadcaster.sendImMessage(message);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ImMessageBroadcaster.sendImMessage(message);
    }

}
