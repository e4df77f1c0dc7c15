/*
 * Turns a chat room history reply into ChatRoomMessage items for the presenter's view. The raw
 * list is reversed, and a local tip is appended when no anchor message was given. Only messages
 * whose content is an RYChatRoomMessage with non-empty text are kept, each compared with the
 * previously kept one. An error shows a null list.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;

import com.garrolia.pick.im.RYChatRoomMessage;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatRoomManager;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ChatRoomHistoryCallback implements IRongCallback.IChatRoomHistoryMessageCallback {
  final ChatSquarePresenter presenter;
  final ChatRoomMessage message;

  ChatRoomHistoryCallback(ChatSquarePresenter presenter, ChatRoomMessage message) {
    this.presenter = presenter;
    this.message = message;
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    presenter.view.showMessages(null);
  }

  @Override
  public void onSuccess(List<Message> list, long l) {
    // Reverses in place on the list handed in; the tip added below lands after the reversed
    // entries.
    Collections.reverse(list);
    // With no anchor message, a tip built from the chat_group_frist_tips_notify string is added,
    // stamped with the current time.
    if (null == message) {
      MsgTipsNotifyEntity entity = new MsgTipsNotifyEntity();
      entity.setContent(presenter.context.getResources().getString(R.string.chat_group_frist_tips_notify));
      Message message = ChatRoomManager.getInstance().createTipsMessage(entity);
      message.setSentTime(System.currentTimeMillis());
      list.add(message);
    }

    List<ChatRoomMessage> chatRoomMessageList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      Message message = list.get(i);
      MessageContent messageContent = message.getContent();
      RYChatRoomMessage msgType;
      try {
        // Content of any other type throws ClassCastException, which the catch logs and skips, so
        // such messages are dropped.
        msgType = (RYChatRoomMessage) messageContent;
        if (msgType != null && !TextUtils.isEmpty(msgType.getContent())) {
          ChatRoomMessage chatRoomMessage = new ChatRoomMessage(message);
          // Compares with the last item kept, not list.get(i - 1), so skipped messages don't break
          // the comparison.
          if (i > 0 && chatRoomMessageList.size() > 0) {
            presenter.markSameReceiveTime(chatRoomMessage,
                    chatRoomMessageList.get(chatRoomMessageList.size() - 1));
          }
          chatRoomMessageList.add(chatRoomMessage);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    presenter.view.showMessages(chatRoomMessageList);
  }
}
