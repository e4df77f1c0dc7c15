/*
 * Receives the server's answer to a group send request; on success the presenter sends the message
 * through sendMessageAndNotify, keeping isNotify. Failures are split by error code. 2064 marks the
 * message failed, stores that status, refreshes the bubble and shows the disabled-speaking string.
 * 4003 and 4004 remove the message from the view and local store and pass it to markIntercepted.
 * Any other code only shows the server's message.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.quatatec.lib_component_common.util.ToastUtils;

import io.rong.imlib.model.Message;

class SpeakSubscriber extends HttpCallback {
  final GroupChatPresenter presenter;
  final Message message;
  final boolean isNotify;

  SpeakSubscriber(GroupChatPresenter this$0, Message tempMsg, boolean isRetry) {
    this.presenter = this$0;
    this.message = tempMsg;
    this.isNotify = isRetry;
  }

  @Override 
  protected void _onNext(Object obj) {
    super._onNext(obj);
    this.presenter.sendMessageAndNotify(this.message, this.isNotify);
  }

  @Override 
  protected void onFailure(String errorMsg, int errorCode) {
    super.onFailure(errorMsg, errorCode);
    if (errorCode == 2064) {
        this.message.setSentStatus(Message.SentStatus.FAILED);
        RongImHelper.setMessageSentStatus(message);
        presenter.view.updateMessage(new ConversationMessage(message));
        ToastUtils.showToast(this.presenter.context.getResources().getString(R.string.msg_dis_enable_speak));
    }
    else if (errorCode == 4003 || errorCode == 4004) {
      this.presenter.view.removeMessage(new ConversationMessage(this.message));
      RongImHelper.deleteMessageById(this.message.getMessageId(), null);
      this.presenter.markIntercepted(this.message);
    }
    else {
      ToastUtils.showToast(errorMsg);
    }
  }
}
