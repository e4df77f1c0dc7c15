/*
 * Callback for a RongIM call that returns a Message. On success it passes that message to the
 * presenter's sendSavedMessage with the flag true, and an error takes no action.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ReceiveCallback extends RongIMClient.ResultCallback<Message> {
    final PrivateChatPresenter sender;

    ReceiveCallback(PrivateChatPresenter sender) {
        this.sender = sender;
    }

    public void onSuccess(io.rong.imlib.model.Message message) {
        sender.sendSavedMessage(message, true);
    }

    public void onError(RongIMClient.ErrorCode e) {
    }
}
