/*
 * Handles the server's answer to an image sent into the chat room. On success the message is
 * appended to the view. On error the code decides the outcome: the message is kept and marked
 * failed with a toast, or it is removed and re-added as an intercepted copy.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.R;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;

import io.rong.imlib.model.Message;

class ChatRoomImageCheckCallback extends HttpCallback {
    final Message message;
    final boolean autoSend;
    final ChatSquarePresenter presenter;

    ChatRoomImageCheckCallback(ChatSquarePresenter chatPresenter, Message message, boolean b) {
        super();
        this.presenter = chatPresenter;
        this.message = message;
        this.autoSend = b;
    }

    @Override
    protected void onError(String msg, int code) {
        super.onError(msg, code);
        switch (code) {
            // Code 2064 keeps the bubble marked failed and toasts the app's own string resource
            // instead of the server text.
            case 2064:
                message.setSentStatus(Message.SentStatus.FAILED);
                presenter.view.updateMessage(new ChatRoomMessage(message));
                com.quatatec.lib_component_common.util.ToastUtils.showToast(presenter.activity.getResources().getString(R.string.msg_dis_enable_speak));
                break;
            // Codes 4003 and 4004 drop the bubble, then interceptMessage re-adds the same Message
            // as a failed send marked intercepted.
            case 4003:
            case 4004:
                presenter.view.removeMessage(new ChatRoomMessage(message));
                presenter.interceptMessage(this.message);
                break;
            default:
                com.quatatec.lib_component_common.util.ToastUtils.showToast(msg);
                message.setSentStatus(Message.SentStatus.FAILED);
                presenter.view.updateMessage(new ChatRoomMessage(message));
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        presenter.appendMessage(this.message, this.autoSend);
    }
}
