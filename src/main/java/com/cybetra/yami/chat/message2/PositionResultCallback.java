/*
 * Callback for a Rong IM call: on success it removes the adapter item at the stored position from
 * the group chat view. On error it shows the SDK error message as a toast. The returned Boolean is
 * not read, and the position must still point at the same row when the callback runs.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.contract.ChatMessageContract;

import io.rong.imlib.RongIMClient;

class PositionResultCallback extends RongIMClient.ResultCallback<Boolean> {

    final int position;
    final GroupChatPresenter presenter;

    PositionResultCallback(GroupChatPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToast(errorCode.getMessage());
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        ChatMessageContract.ChatMessageView view = presenter.view;
        view.removeMessage(view.getAdapter().getItem(position));
    }
}
