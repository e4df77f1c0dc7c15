/*
 * Receives the result of a chat-square image upload: on success the message's image URI is
 * replaced with the first uploaded URL and the message is forwarded, with the autoSend flag passed
 * through.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.imlib.model.Message;

import java.util.List;

class ImageUploadCallback implements UploadManager.UploadListener {
    final Message message;
    final boolean autoSend;
    final ChatSquarePresenter presenter;

    ImageUploadCallback(ChatSquarePresenter chatPresenter, Message message, boolean b) {
        this.presenter = chatPresenter;
        this.message = message;
        autoSend = b;
    }

    @Override
    public void onSuccess(List<String> result) {
        presenter.updateMessageContent("img", result.get(0), message);
        presenter.forwardImageMessage(result.get(0), message, autoSend);
    }

    @Override
    public void onFailure() {
        // On failure the message is marked FAILED, and its row is refreshed only while a view is
        // attached.
        message.setSentStatus(Message.SentStatus.FAILED);
        if (presenter.view != null) {
            presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }
}
