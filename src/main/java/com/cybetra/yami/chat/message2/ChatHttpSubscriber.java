package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;

/**
 * Handles the server's unblock (status 2). The IM blacklist entry is removed only after the server
 * call succeeds. On error or failure the user only sees a toast.
 */
class ChatHttpSubscriber extends HttpCallback<Object> {
    final PrivateChatPresenterImpl presenter;
    final String targetId;

    ChatHttpSubscriber(PrivateChatPresenterImpl privateChatPresenterImpl, String targetId) {
        this.presenter = privateChatPresenterImpl;
        this.targetId = targetId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onSuccess(Object result) {
        // The switch is turned off only if the IM removal also succeeds.
        RongImHelper.removeFromBlacklist(this.targetId, new OperationResultCallback(this));
    }

    @Override
    protected void onError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onFailure(String message, int errorType) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onStart() {
    }
}
