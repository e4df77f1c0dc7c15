/*
 * Completes the unblock begun by ChatHttpSubscriber. When the IM blacklist removal succeeds it
 * resets the view's black switch; on error it shows the error code's message as a toast and leaves
 * the switch as it was.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;

import io.rong.imlib.RongIMClient;

class OperationResultCallback extends RongIMClient.OperationCallback {
    final ChatHttpSubscriber parentSubscriber;

    OperationResultCallback(ChatHttpSubscriber subscriber) {
        this.parentSubscriber = subscriber;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToast(errorCode.getMessage());
    }

    @Override
    public void onSuccess() {
        parentSubscriber.presenter.view.resetBlackSwitch();
    }
}
