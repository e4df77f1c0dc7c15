/*
 * Turns a page of group chat history from the IM SDK into ConversationMessage items for
 * GroupChatPresenter. The messages are reversed, and those whose text content is empty are
 * dropped. Each kept message after the first is passed to updateReceiveTime along with the
 * previously kept one. The list is then shown, and the read mark moves to the last kept message's
 * send time, or to the current time when none is reported.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;

import com.garrolia.pick.im.PickMessage;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryLoadCallback extends RongIMClient.ResultCallback<List<Message>> {
  /**
   * Set by the first load that keeps at least one message; after that, takeLatestMessage returns
   * null and markReadUntil gets the current time instead.
   */
  private boolean tailSent;
  final GroupChatPresenter presenter;

  HistoryLoadCallback (GroupChatPresenter this$0) {
    this.presenter = this$0;
  }

  private ConversationMessage takeLatestMessage(ArrayList<ConversationMessage> list) {
    if (this.tailSent || list.isEmpty()) {
      return null;
    }
    this.tailSent=true;
    return list.get(list.size() - 1);
  }

  @Override 
  public void onSuccess(List<Message> messages) {
    // Reverses the passed list in place; after this, the last element of the kept list is treated
    // as the latest message.
    Collections.reverse(messages);
    ArrayList arrayList = new ArrayList();
    int i = 0;
    while(true) {
        if (!(i < messages.size())) {
          break;
        }
      Message message = messages.get(i);
      MessageContent content = message.getContent();
      try {
        TextMessage textMessage;
        // PickMessage is tried first, plain TextMessage is the fallback
        try {
          textMessage = (PickMessage) content;
        } catch (Exception unused) {
          textMessage = (TextMessage) content;
        }
        if (textMessage != null) {
          if (!TextUtils.isEmpty(textMessage.getContent())) {
            ConversationMessage msg = new ConversationMessage(message);
            // Example: if messages 0 and 1 are kept, message 1 is compared with message 0; the
            // first kept message has no predecessor and is never compared.
            if (i > 0 && arrayList.size() > 0) {
              this.presenter.updateReceiveTime(msg, (ConversationMessage) arrayList.get(arrayList.size() - 1));
            }
            arrayList.add(msg);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      i++;
    }
    this.presenter.view.showMessages(arrayList);
    ConversationMessage latest = takeLatestMessage(arrayList);
    GroupChatPresenter groupChatPresenter = this.presenter;
    long j;
    j=(latest != null && latest.getEntity() != null) ? latest.getEntity().getSendTime() : System.currentTimeMillis();
    groupChatPresenter.markReadUntil(latest, j);
  }

  /**
   * Errors are ignored, so the view receives no messages for a failed load.
   */
  @Override 
  public void onError(RongIMClient.ErrorCode errorCode) {
  }
}
