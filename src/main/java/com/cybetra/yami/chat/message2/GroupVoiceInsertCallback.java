/*
 * Takes the voice message once it is stored locally. It stamps the message with the current time
 * and SENDING, adds it to the list, then has the presenter upload the voice.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupVoiceInsertCallback extends RongIMClient.ResultCallback<Message> {
  final GroupChatPresenter presenter;
  final String messageText;
  GroupVoiceInsertCallback(GroupChatPresenter this$0, String replaceText) {
    this.presenter = this$0;
    this.messageText = replaceText;
  }
 @Override 
  public void onSuccess(Message newMessage) {
    newMessage.setSentTime(System.currentTimeMillis());
    newMessage.setSentStatus(Message.SentStatus.SENDING);
    this.presenter.addMessageToList(newMessage, false);
    // The text given at construction is passed on unchanged, with false as the last argument, as
    // in the image path.
    this.presenter.uploadVoiceForMessage(this.messageText, newMessage, false);
  }

  @Override 
  public void onError(RongIMClient.ErrorCode errorCode) {
  }
}
