/*
 * Send callback for an IM message. When the library reports the message as attached, the message
 * is handed to ImMessageBroadcaster. The success and error callbacks do nothing, so the broadcast
 * happens whatever the outcome of the send.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import com.cybetra.yami.common.listener.ImMessageBroadcaster;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SendMessageCallbackImpl implements IRongCallback.ISendMessageCallback {
    final SingleCallActivity activity;

    SendMessageCallbackImpl(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttached(Message message) {
        ImMessageBroadcaster.sendImMessage(message);
    }

    @Override
    public void onSuccess(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
