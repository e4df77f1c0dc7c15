/*
 * Handles the IM SDK's send callbacks for a private chat message. On attach it deletes the
 * temporary local message by id. On error it refreshes the failed bubble and inserts an outgoing
 * message with the error code through RongImHelper, whose result goes to sendSavedMessage via
 * ResendCallbackAdapter. On success it either appends the sent message or updates the existing
 * bubble, depending on isNotify.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class SendMessageCallback implements IRongCallback.ISendMessageCallback {
  final PrivateChatPresenter presenter;
  final Message message;
  final boolean isNotify;

  SendMessageCallback(PrivateChatPresenter this$0, Message tempMsg, boolean isRetry) {
    this.presenter = this$0;
    this.message = tempMsg;
      this.isNotify = isRetry;
  }

  @Override 
  public void onAttached(Message attachedMessage) {
      // Uses the id of the temporary message built before sending, not the attached message's id.
      RongImHelper.deleteMessageById(this.message.getMessageId(), null);
  }

  @Override 
  public void onError(Message failedMessage, RongIMClient.ErrorCode errorCode) {
      // The error path runs only while the view is attached; otherwise no outgoing message is
      // inserted either.
      if (this.presenter.view != null) {
          this.presenter.view.updateMessage(new ConversationMessage(failedMessage));
          RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, failedMessage.getTargetId(), null, errorCode, new ResendCallbackAdapter(this));
      }
  }

  @Override 
  public void onSuccess(Message sentMessage) {
      if (this.presenter.view == null) {
          return;
      }
      // When isNotify is true, the sent message is passed with the view's last message to
      // markSameReceiveTime and then added as a new item; otherwise the bubble already shown is
      // updated in place.
      if (this.isNotify) {
          ConversationMessage temp = new ConversationMessage(sentMessage);
          this.presenter.markSameReceiveTime(temp, this.presenter.view.getLastMessage());
          this.presenter.view.addMessage(temp);
      }
      else {
          this.presenter.view.updateMessage(new ConversationMessage(sentMessage));
      }
  }
}
