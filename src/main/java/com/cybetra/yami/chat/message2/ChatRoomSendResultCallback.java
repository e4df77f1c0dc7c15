/*
 * Completes a chat-square send for a message the caller already holds. On success, the held
 * message supplies the sent time, and the message returned by the IM library builds the row, which
 * is then appended or replaces the existing one. On error, the held message is marked failed and
 * its row refreshed. No view means no update.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ChatRoomSendResultCallback implements IRongCallback.ISendMessageCallback {
    final ChatSquarePresenter presenter;
    /**
     * The message passed to the send. Its sent time and its failure status are the values the list
     * shows.
     */
    final io.rong.imlib.model.Message message;
    final boolean appendToHistory;

    ChatRoomSendResultCallback(ChatSquarePresenter presenter, io.rong.imlib.model.Message message, boolean appendToHistory) {
        this.presenter = presenter;
        this.message = message;
        this.appendToHistory = appendToHistory;
    }

    @Override
    public void onAttached(io.rong.imlib.model.Message message) {
    }

    @Override
    public void onSuccess(io.rong.imlib.model.Message message) {
        if (this.presenter.view == null) return;
        // The returned message takes the held message's sent time before the row is built, so the
        // time comparison below uses that value.
        message.setSentTime(this.message.getSentTime());
        ChatRoomMessage chatRoomMessage = new ChatRoomMessage(message);
        ChatSquarePresenter chatPresenter = this.presenter;
        // Unlike ChatRoomSendCallback2, the receive time is compared in both the append case and
        // the update case.
        chatPresenter.markSameReceiveTime(chatRoomMessage, chatPresenter.view.getLastMessage());
        if (appendToHistory) {
            this.presenter.view.addMessage(chatRoomMessage);
        } else {
            this.presenter.view.updateMessage(chatRoomMessage);
        }
    }

    @Override
    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
        if (this.presenter.view == null) return;
        this.message.setSentStatus(io.rong.imlib.model.Message.SentStatus.FAILED);
        this.presenter.view.updateMessage(new ChatRoomMessage(this.message));
    }
}
