/*
 * HTTP callback for ChatSquarePresenter requests whose reply body is not used. Errors are passed
 * only to the base class handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;

class SimpleCallback extends HttpCallback<Object> {
    final ChatSquarePresenter owner;

    SimpleCallback(ChatSquarePresenter owner) {
        this.owner = owner;
    }

    public void onNext(Object data) {
    }

    protected void onError(String msg) {
        super.onError(msg);
    }
}
