/*
 * Bridges the send-result callback from RongImHelper.insertOutgoingMessage, reached after a failed
 * private send, to sendSavedMessage with true, whatever error code is reported.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ResendCallbackAdapter implements RongImHelper.SendResultCallback {

  final SendMessageCallback sendCallback;

  ResendCallbackAdapter(SendMessageCallback this$0) {
    this.sendCallback = this$0;
  }

  @Override 
  public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
    this.sendCallback.presenter.sendSavedMessage(message, true);
  }
}
