/*
 * Reports the result of a server request to remove a group member with toasts: a fixed success
 * text, or the server's message on failure.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class KickMemberSubscriber extends HttpCallback<Object> {
    final GroupChatPresenter presenter;

    KickMemberSubscriber(GroupChatPresenter groupChatPresenter) {
        this.presenter = groupChatPresenter;
    }

    @Override
    public void onNext(Object result) {
        // The base handling runs before the toast is shown.
        super.onNext(result);
        ToastUtils.showToast("踢出成员成功");
    }

    @Override
    protected void onFailure(String message, int errorType) {
        super.onFailure(message, errorType);
        ToastUtils.showToast(message);
    }
}
