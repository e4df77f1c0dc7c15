/*
 * Once the IM client returns a saved message, passes it to PrivateChatPresenter.sendSavedMessage
 * with true. An error is ignored, so nothing is sent.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class MessageSuccessCallback extends RongIMClient.ResultCallback<Message> {
    final PrivateChatPresenter listener;

    MessageSuccessCallback(PrivateChatPresenter privateChatPresenter) {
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
