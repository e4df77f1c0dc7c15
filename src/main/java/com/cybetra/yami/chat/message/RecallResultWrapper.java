package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;
import io.rong.message.RecallNotificationMessage;

/**
 * Adapts a raw ResultCallback to recall results.
 */
final class RecallResultWrapper
        extends RongIMClient.ResultCallback<RecallNotificationMessage> {
    final RongIMClient.ResultCallback delegate;

    RecallResultWrapper(RongIMClient.ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
        // With a null delegate the result is dropped silently.
        if (this.delegate != null) {
            this.delegate.onSuccess(recallNotificationMessage);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.delegate != null) {
            this.delegate.onError(errorCode);
        }
    }
}
