/*
 * Receives the IM library's send result for a chat-square message and mirrors it in the view. On
 * success, the message is either appended as a new row, after its receive time is compared with
 * the last shown message, or used to replace the existing row. On error, the row is refreshed from
 * the returned message. Nothing happens while the presenter has no view.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ChatRoomSendCallback2 implements IRongCallback.ISendMessageCallback {
    final ChatSquarePresenter presenter;
    /**
     * True appends the sent message as a new row; false updates the row that is already shown.
     */
    final boolean appendToHistory;

    ChatRoomSendCallback2(ChatSquarePresenter presenter, boolean appendToHistory) {
        this.presenter = presenter;
        this.appendToHistory = appendToHistory;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        if (this.presenter.view == null) return;
        if (appendToHistory) {
            ChatRoomMessage chatRoomMessage = new ChatRoomMessage(message);
            ChatSquarePresenter chatPresenter = this.presenter;
            // Compared before adding, so the new message is checked against the previous last row
            // and not against itself.
            chatPresenter.markSameReceiveTime(chatRoomMessage, chatPresenter.view.getLastMessage());
            this.presenter.view.addMessage(chatRoomMessage);
        } else {
            this.presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        if (presenter.view != null) {
            presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }
}
