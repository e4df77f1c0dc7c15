/*
 * Send result for a chat room message. Success appends the sent message to the presenter and also
 * adds the prebuilt ChatRoomMessage, if any, to the view.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ChatRoomSendCallback implements IRongCallback.ISendMessageCallback {

  final ChatSquarePresenter presenter;
  final ChatRoomMessage message;

  ChatRoomSendCallback(ChatSquarePresenter presenter, ChatRoomMessage message) {
    this.presenter = presenter;
    this.message = message;
  }

  @Override
  public void onAttached(Message message) {
  }

  @Override
  public void onSuccess(Message message) {
    presenter.appendMessage(message, true);

    if (null != this.message && null != presenter.view) {
      presenter.view.addMessage(this.message);
    }
  }

  @Override
  public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    // With a prebuilt item, it is marked FAILED and redrawn; without one, the SDK's message is
    // appended as failed instead.
    if (null != this.message) {
      this.message.setSentStatus(Message.SentStatus.FAILED);
      if (null != presenter.view) {
        presenter.view.refreshMessage(this.message);
      }
    } else {
      presenter.appendMessage(message, false);
    }
  }
}
