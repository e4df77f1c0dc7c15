/*
 * Continues a group-chat image send after the upload step. On success the first returned URL
 * replaces the message's img content and is passed on to sendImageUrl. On failure the message is
 * marked FAILED, persisted, and redrawn only if the view is still attached.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 群聊图片上传回调：成功后替换图片地址并继续发送，失败时标记消息发送失败
 */
class ChatImageUploadCallback implements UploadManager.UploadListener {

    final GroupChatPresenter presenter;

    final boolean needRefresh;

    final Message message;

    ChatImageUploadCallback(GroupChatPresenter presenter, Message message, boolean needRefresh) {
        this.presenter = presenter;
        this.message = message;
        this.needRefresh = needRefresh;
    }

    @Override
    public void onSuccess(List<String> response) {
        // Only the first URL is used, so the list must hold at least one entry.
        this.presenter.replaceMessageContent("img", response.get(0), this.message);
        this.presenter.sendImageUrl(response.get(0), this.message, this.needRefresh);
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
