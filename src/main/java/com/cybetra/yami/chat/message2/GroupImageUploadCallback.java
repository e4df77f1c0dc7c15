/*
 * Continues a private-chat image send after the upload. The first returned URL is written into the
 * message's img content and passed to uploadImage along with the resend flag. A failed upload
 * marks the message FAILED, persists that status, and redraws the message if the view is still
 * attached.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 私聊图片上传回调：成功后更新图片地址并继续发送，失败时标记消息发送失败
 */
class GroupImageUploadCallback implements UploadManager.UploadListener {
    final PrivateChatPresenter presenter;
    final Message message;
    final boolean resend;

    GroupImageUploadCallback(PrivateChatPresenter presenter, Message message, boolean resend) {
        this.presenter = presenter;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onSuccess(List<String> response) {
        this.presenter.updateMessageContent("img", response.get(0), this.message);
        // The content is updated first, so the message already holds the URL when uploadImage
        // receives it.
        this.presenter.uploadImage(response.get(0), this.message, this.resend);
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
