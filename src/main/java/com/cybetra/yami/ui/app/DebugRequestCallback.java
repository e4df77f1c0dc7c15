package com.cybetra.yami.ui.app;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.common.http.HttpCallback;

/**
 * Response handler for DebugActivity requests whose start, success, error and completion callbacks
 * are all empty, so a request using it runs with its outcome ignored.
 */
class DebugRequestCallback extends HttpCallback<BaseResponse> {
    final DebugActivity activity;
    DebugRequestCallback(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onSuccess(BaseResponse RResult) {
    }

    @Override
    protected void onError(String str) {
    }

    @Override
    public void onComplete() {
    }
}
