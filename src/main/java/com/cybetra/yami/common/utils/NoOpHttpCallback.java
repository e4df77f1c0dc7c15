/*
 * HttpCallback whose start, success, failure and finish hooks all do nothing, so a request can run
 * without any reaction to its outcome.
 */
package com.cybetra.yami.common.utils;

import com.cybetra.yami.common.http.HttpCallback;

final class NoOpHttpCallback extends HttpCallback {
    @Override
    protected void onStart() {
    }

    @Override
    protected void onSuccess(Object t) {
    }

    @Override
    protected void onFailure(String errorMsg) {
    }

    @Override
    public void onFinish() {
    }
}
