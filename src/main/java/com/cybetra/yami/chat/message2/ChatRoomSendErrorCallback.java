/*
 * Handles the server check that runs before a chat room message goes out. onNext sends the built
 * message through sendBuiltMessage; onFailure, after the base handling, picks a reaction by error
 * code. Codes 4003 and 4004 show the message and hand a fresh text message to interceptMessage.
 * Every other code marks the send failed, either by inserting a new failed outgoing text or by
 * flagging and redrawing the given one.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatRoomManager;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.model.Message;

class ChatRoomSendErrorCallback extends HttpCallback {

  final ChatSquarePresenter presenter;

  final ChatRoomMessage message;

  final String sessionId;

  ChatRoomSendErrorCallback(
          ChatSquarePresenter presenter, String sessionId, ChatRoomMessage message) {
    this.presenter = presenter;
    this.sessionId = sessionId;
    this.message = message;
  }

  @Override
  protected void onFailure(String msg, int code) {
    super.onFailure(msg, code);

    switch (code) {
      case 4003:
      // In this branch the item is added to the view as is, not marked failed.
      case 4004:
        if (null != this.message && null != presenter.view) {
          presenter.view.addMessage(this.message);
        }
        Message chatRoomMessage = ChatRoomManager.getInstance().createTextMessage(sessionId);
        presenter.interceptMessage(chatRoomMessage);
        break;
      case 2064://禁言中
        // This branch and the default differ only in the toast: a fixed string resource here, the
        // server's msg there.
        Message msg2064 = this.message;
        if (null == msg2064) {//本地插一条消息
          msg2064 = ChatRoomManager.getInstance().createTextMessage(sessionId);
          msg2064.setSentStatus(Message.SentStatus.FAILED);
          // The new message gets FAILED status and SEND direction before it is appended, so it
          // shows as the user's own unsent message.
          msg2064.setMessageDirection(Message.MessageDirection.SEND);
          presenter.appendMessage(msg2064, false);
        } else {
          msg2064.setSentStatus(Message.SentStatus.FAILED);
          if (null != presenter.view) {
            presenter.view.refreshMessage(this.message);
          }
        }
        com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.context.getResources().getString(R.string.msg_dis_enable_speak));
        break;
      default:
        com.quatatec.lib_component_common.util.ToastUtils.showToast(msg);
        Message tip = this.message;
        if (null == tip) {//本地插一条消息
          tip = ChatRoomManager.getInstance().createTextMessage(sessionId);
          tip.setSentStatus(Message.SentStatus.FAILED);
          tip.setMessageDirection(Message.MessageDirection.SEND);
          presenter.appendMessage(tip, false);
        } else {
          tip.setSentStatus(Message.SentStatus.FAILED);
          if (null != presenter.view) {
            presenter.view.refreshMessage(this.message);
          }
        }
    }
  }

  @Override
  public void onNext(Object o) {
    super.onNext(o);

    presenter.sendBuiltMessage(sessionId, message);
  }
}
