/*
 * Takes the stored message from a local insert and adds it to the presenter's message list with
 * true as the flag. An insert error is ignored.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupBlacklistTipInsertCallback extends RongIMClient.ResultCallback<Message> {
    final GroupChatPresenter presenter;

    GroupBlacklistTipInsertCallback(GroupChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Message message) {
        // The flag here is true, while the image and voice insert callbacks pass false.
        presenter.addMessageToList(message,true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
