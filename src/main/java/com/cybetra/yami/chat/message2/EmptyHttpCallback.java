/*
 * HTTP callback for private-chat requests whose result is not needed. Success is ignored, and a
 * failure gets only the base class handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;

class EmptyHttpCallback extends HttpCallback {
    final PrivateChatPresenter presenter;

    EmptyHttpCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(Object obj) {
    }

    @Override
    protected void onFailure(String str) {
        super.onFailure(str);
    }
}
