/*
 * Continues a chat-square voice send after the audio file upload. On success, the first returned
 * URL is written into the message's voice content, and the message is forwarded with the same
 * history flag. On failure, the message is marked failed and its row is refreshed when a view is
 * attached.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.imlib.model.Message;

import java.util.List;

class VoiceUploadCallback implements UploadManager.UploadListener {
    final ChatSquarePresenter presenter;
    final io.rong.imlib.model.Message message;
    final boolean fromHistory;

    VoiceUploadCallback(ChatSquarePresenter presenter, io.rong.imlib.model.Message message, boolean fromHistory) {
        this.presenter = presenter;
        this.message = message;
        this.fromHistory = fromHistory;
    }

    @Override
    public void onSuccess(List<String> list) {
        // A null or empty result list leaves the message unchanged and sends nothing.
        if (list != null && list.size() > 0) {
            // The content is updated before forwarding, so the forwarded message already carries
            // the uploaded URL.
            presenter.updateMessageContent("voice", list.get(0), message);
            presenter.forwardVoiceMessage(list.get(0), message, fromHistory);
        }
    }

    @Override
    public void onFailure() {
        message.setSentStatus(io.rong.imlib.model.Message.SentStatus.FAILED);
        if (presenter.view != null) {
            presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }
}
