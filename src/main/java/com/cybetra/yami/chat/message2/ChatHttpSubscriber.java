package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;

/**
 * The local history is cleared only after the server call succeeds. On error or failure the user
 * only sees a toast.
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
        // Clears only this target's conversation. The block-success callback runs only if that
        // local clear also succeeds.
        RongImHelper.clearHistoryMessages(this.targetId, new OperationResultCallback(this));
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
