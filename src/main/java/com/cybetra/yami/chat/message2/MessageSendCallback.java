/*
 * Forwards a chat square send result to appendMessage, with true on success and false on error, so
 * both outcomes add the SDK's message; the attach step is ignored.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class MessageSendCallback implements IRongCallback.ISendMessageCallback {

  final ChatSquarePresenter presenter;

  MessageSendCallback(ChatSquarePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onAttached(Message message) {

  }

  @Override
  public void onSuccess(Message message) {
    presenter.appendMessage(message, true);
  }

  @Override
  public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    presenter.appendMessage(message, false);
  }
}
