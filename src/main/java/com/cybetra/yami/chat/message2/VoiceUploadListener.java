/*
 * Receives the result of uploading a group-chat voice file. On success the first returned URL
 * replaces the message's voice content and is sent through sendVoiceUrl. On failure the message is
 * marked failed, that status is stored through RongImHelper, and the bubble is refreshed if the
 * view is still attached.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.imlib.model.Message;

import java.util.List;

class VoiceUploadListener implements UploadManager.UploadListener {
  final GroupChatPresenter presenter;
  final Message message;
  final boolean isNotify;

  VoiceUploadListener(GroupChatPresenter this$0, Message tempMsg, boolean isResend) {
    this.presenter = this$0;
    this.message = tempMsg;
    this.isNotify = isResend;
  }

  @Override
  public void onSuccess(List<String> list) {
    // A null or empty URL list does nothing, so the message keeps its current sent status.
    if (list != null && list.size() > 0) {
        this.presenter.replaceMessageContent("voice", list.get(0), this.message);
        this.presenter.sendVoiceUrl(list.get(0), this.message, this.isNotify);
    }
  }

  @Override 
  public void onFailure() {
    this.message.setSentStatus(Message.SentStatus.FAILED);
    RongImHelper.setMessageSentStatus(this.message);
    if (this.presenter.view != null) {
        this.presenter.view.updateMessage(new ConversationMessage(this.message));
    }
  }
}
