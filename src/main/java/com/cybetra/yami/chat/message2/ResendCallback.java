/*
 * When a send attempt reports its result, passes the message to the parent callback's presenter
 * for a saved send with the flag true, whatever the error code is.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ResendCallback implements RongImHelper.SendResultCallback {
    final PrivateTextSendCallback parent;

    ResendCallback(PrivateTextSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
        parent.presenter.sendSavedMessage(message, true);
    }
}
