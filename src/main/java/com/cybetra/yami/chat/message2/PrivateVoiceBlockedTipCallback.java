/*
 * Gets a message and an error code from RongImHelper and passes the message to sendSavedMessage
 * with true, whatever the code. Its presenter field holds a PrivateVoiceSendCallback.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class PrivateVoiceBlockedTipCallback implements RongImHelper.SendResultCallback {
    final PrivateVoiceSendCallback presenter;

    PrivateVoiceBlockedTipCallback(PrivateVoiceSendCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
        presenter.presenter.sendSavedMessage(message, true);
    }
}
