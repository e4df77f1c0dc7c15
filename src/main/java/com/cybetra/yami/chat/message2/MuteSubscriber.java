/*
 * Shows the outcome of a group mute request as a toast, after the base callback handling.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class MuteSubscriber extends HttpCallback<Object> {
    final GroupChatPresenter presenter;
    final int muteType;

    MuteSubscriber(GroupChatPresenter groupChatPresenter, int type) {
        this.presenter = groupChatPresenter;
        this.muteType = type;
    }

    @Override
    public void onNext(Object result) {
        super.onNext(result);
        // A muteType of 1 picks the first text, and any other value, such as 0, picks the second.
        ToastUtils.showToast(this.muteType == 1 ? "封禁成功" : "解禁成功");
    }

    @Override
    protected void onFailure(String message, int errorType) {
        super.onFailure(message, errorType);
        ToastUtils.showToast(message);
    }
}
