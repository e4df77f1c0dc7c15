/*
 * Result callback for a RongIM operation tied to one list position. Success removes the item at
 * that position from the presenter's view, and an error shows the error code's message text as a
 * toast.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;

import io.rong.imlib.RongIMClient;

class SendCallback extends RongIMClient.ResultCallback<Boolean> {
    final PrivateChatPresenter sender;
    final int position;

    SendCallback(PrivateChatPresenter sender, int position) {
        this.sender = sender;
        this.position = position;
    }

    public void onError(RongIMClient.ErrorCode code) {
        ToastUtils.showToast(code.getMessage());
    }

    public void onSuccess(Boolean result) {
        this.sender.view.removeMessage(this.position);
    }
}
