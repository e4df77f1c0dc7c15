/*
 * Takes the voice message once it is stored locally. It stamps the message with the current time
 * and SENDING, passes it to sendSavedMessage with false, then to checkUserOnline with the text
 * given at construction.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class PrivateVoiceInsertCallback extends RongIMClient.ResultCallback<Message> {
  final PrivateChatPresenter presenter;
  final String messageText;
  PrivateVoiceInsertCallback(PrivateChatPresenter this$0, String replaceText) {
    this.presenter = this$0;
    this.messageText = replaceText;
  }
 @Override 
  public void onSuccess(Message newMessage) {
    newMessage.setSentTime(System.currentTimeMillis());
    newMessage.setSentStatus(Message.SentStatus.SENDING);
    this.presenter.sendSavedMessage(newMessage, false);
    PrivateChatPresenter privateChatPresenter = this.presenter;
    // The same false flag is passed here as to sendSavedMessage above, matching the image path.
    privateChatPresenter.checkUserOnline(this.messageText, newMessage, false);
  }

  @Override 
  public void onError(RongIMClient.ErrorCode errorCode) {
  }
}
