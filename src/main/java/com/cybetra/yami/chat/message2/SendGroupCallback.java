/*
 * Handles an HTTP response for a private chat: a successful onNext removes the stored id from the
 * IM blacklist, and an error only runs the default handling.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;

class SendGroupCallback extends HttpCallback<Object> {
    final PrivateChatPresenter presenter;
    final String groupId;

    SendGroupCallback(PrivateChatPresenter chatPresenter, String sessionId) {
        presenter = chatPresenter;
        // The session id is kept under groupId and passed to removeFromBlacklist.
        groupId = sessionId;
    }

    @Override
    protected void onError(String msg, int code) {
        super.onError(msg, code);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        RongImHelper.removeFromBlacklist(groupId, new RemoveBlacklistCallback(this));
    }
}
