/*
 * HTTP callback for chat-square requests whose response is ignored. onNext does nothing, and a
 * failure gets only the base class handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;

class EmptyNextCallback extends HttpCallback {
    final ChatSquarePresenter presenter;

    EmptyNextCallback(ChatSquarePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(String str) {
        super.onFailure(str);
    }

    @Override
    public void onNext(Object obj) {
    }
}
