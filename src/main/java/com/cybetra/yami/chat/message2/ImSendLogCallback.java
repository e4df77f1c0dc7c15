/*
 * Send callback for private-chat IM messages that posts the message on the im_send_message event
 * when the library attaches it. Success and error results are ignored.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ImSendLogCallback implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;

    ImSendLogCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttached(Message message) {
        EventBusUtils.postEventWithObject("im_send_message", message);
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
