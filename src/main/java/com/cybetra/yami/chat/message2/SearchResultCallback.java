/*
 * Passes the messages found by an IM SDK search to ChatImagePresenter.loadImageMessages, then logs
 * the milliseconds elapsed since startTime and the result count; errors are ignored.
 */
package com.cybetra.yami.chat.message2;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class SearchResultCallback extends RongIMClient.ResultCallback<List<Message>> {
  final ChatImagePresenter presenter;
  /**
   * Wall-clock milliseconds captured before the search; used only for the log line.
   */
  final long startTime;
  SearchResultCallback(ChatImagePresenter this$0, long startTime) {
    this.presenter = this$0;
    this.startTime = startTime;
  }

  @Override 
  public void onSuccess(List<Message> messages) {
      presenter.loadImageMessages(messages);
      Log.d("chat_debug", "search_cost：" + (System.currentTimeMillis() - startTime) + ">>>>>size:" + messages.size());
  }

  @Override 
  public void onError(RongIMClient.ErrorCode errorCode) {
  }
}
