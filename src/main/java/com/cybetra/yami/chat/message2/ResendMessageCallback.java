/*
 * Passes a message returned by the IM client to PrivateChatPresenter.sendSavedMessage with true.
 * An error is ignored, so no send happens and nothing is shown.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ResendMessageCallback extends RongIMClient.ResultCallback<Message> {
    final PrivateChatPresenter listener;

    ResendMessageCallback(PrivateChatPresenter privateChatPresenter) {
        this.listener = privateChatPresenter;
    }

    @Override
    public void onSuccess(Message savedMsg) {
        listener.sendSavedMessage(savedMsg, true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
