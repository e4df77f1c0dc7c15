package com.cybetra.yami.chat.message;

import io.rong.imlib.RongIMClient;

/**
 * Adapts a raw ResultCallback to Boolean results.
 */
final class BooleanResultWrapper
        extends RongIMClient.ResultCallback<Boolean> {
    final RongIMClient.ResultCallback delegate;

    BooleanResultWrapper(RongIMClient.ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // With a null delegate the error is dropped silently.
        if (this.delegate != null) {
            this.delegate.onError(errorCode);
        }
    }

    @Override
    public void onSuccess(Boolean result) {
        if (this.delegate != null) {
            this.delegate.onSuccess(result);
        }
    }
}
