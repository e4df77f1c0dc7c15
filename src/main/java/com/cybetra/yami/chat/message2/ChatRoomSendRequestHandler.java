/*
 * Handles the HTTP check that must pass before a chat-square message is sent through the IM
 * library. On success, the presenter sends the message with the same append flag. On error, the
 * returned code decides how the pending row changes.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.quatatec.lib_component_common.util.ToastUtils;

import io.rong.imlib.model.Message;

class ChatRoomSendRequestHandler extends HttpCallback {
    final ChatSquarePresenter presenter;
    final io.rong.imlib.model.Message message;
    final boolean appendToHistory;

    ChatRoomSendRequestHandler(ChatSquarePresenter presenter, io.rong.imlib.model.Message message, boolean appendToHistory) {
        this.presenter = presenter;
        this.message = message;
        this.appendToHistory = appendToHistory;
    }

    @Override
    protected void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The IM send happens only after the server accepts the request, so a rejected message
        // never reaches the IM layer.
        presenter.sendMessageWithCallback(message, appendToHistory);
    }

    @Override
    protected void onError(String str, int i) {
        super.onError(str, i);
        // Code 2064 marks the message failed and shows the mute notice. Code 4003 or 4004 removes
        // the row and passes the message to presenter.interceptMessage. Any other code shows the
        // server text and marks the message failed.
        if (i == 2064) {
            // Sender is muted
            message.setSentStatus(io.rong.imlib.model.Message.SentStatus.FAILED);
            if (presenter.view != null) presenter.view.updateMessage(new ChatRoomMessage(message));
            ToastUtils.showToast(presenter.activity.getResources().getString(R.string.msg_dis_enable_speak));
        } else if (i == 4003 || i == 4004) {
            if (presenter.view != null) presenter.view.removeMessage(new ChatRoomMessage(message));
            presenter.interceptMessage(message);
        } else {
            ToastUtils.showToast(str);
            message.setSentStatus(io.rong.imlib.model.Message.SentStatus.FAILED);
            if (presenter.view != null) presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }
}
