package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;

/**
 * Ignores the result of a fire-and-forget operation.
 */
class EmptyOperationCallback extends RongIMClient.OperationCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
