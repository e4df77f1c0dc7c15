package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Once the store has the new received status, the in-memory message gets it too; the result goes
 * on to the caller's callback, which may be null.
 */
class ReceivedStatusUpdateCallback extends RongIMClient.ResultCallback<Boolean> {

    final Message message;
    final Message.ReceivedStatus status;
    final RongIMClient.ResultCallback<Boolean> callback;

    ReceivedStatusUpdateCallback(Message message, Message.ReceivedStatus status, RongIMClient.ResultCallback<Boolean> callback) {
        this.message = message;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (Boolean.TRUE.equals(result)) {
            this.message.setReceivedStatus(this.status);
        }
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onError(errorCode);
        }
    }
}
