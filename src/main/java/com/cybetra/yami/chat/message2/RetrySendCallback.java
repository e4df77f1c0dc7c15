/*
 * Adds the locally inserted copy of a failed group message to the presenter's list with true. The
 * error code is not checked, so the copy is added whatever the result.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class RetrySendCallback implements RongImHelper.SendResultCallback {
    final ConversationSendCallback sendCallback;

    RetrySendCallback(ConversationSendCallback callback) {
        this.sendCallback = callback;
    }

    @Override
    public void onSendResult(Message msg, RongIMClient.ErrorCode errorCode) {
        sendCallback.presenter.addMessageToList(msg, true);
    }
}
