/*
 * Receives the result of inserting a local outgoing message after a failed private send. It passes
 * that message to the presenter's sendSavedMessage with true and ignores the error code.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 私聊消息发送失败后插入本地消息的结果回调，将消息重新加入列表
 */
class PrivateResendListener implements RongImHelper.SendResultCallback {
    final PrivateSendCallback sendCallback;

    PrivateResendListener(PrivateSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
        sendCallback.presenter.sendSavedMessage(message, true);
    }
}
