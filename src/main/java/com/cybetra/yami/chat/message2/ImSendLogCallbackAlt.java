/*
 * Private-chat send callback that forwards each attached message to the im_send_message event bus
 * channel and does nothing on success or error.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.EventBusUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ImSendLogCallbackAlt implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;

    ImSendLogCallbackAlt(PrivateChatPresenter presenter) {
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
