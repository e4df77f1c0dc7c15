/*
 * Hands the message from RongImHelper's send-result callback to the group presenter's
 * addMessageToList with true, reached through GroupVoiceSendCallback's presenter field; the error
 * code is not checked.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ResendListener implements RongImHelper.SendResultCallback {

  final GroupVoiceSendCallback presenter;

  ResendListener(GroupVoiceSendCallback this$0) {
    this.presenter = this$0;
  }

  @Override 
  public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
      this.presenter.presenter.addMessageToList(message, true);
  }
}
