/*
 * Takes the stored message from a local insert and adds it to the presenter's message list with
 * true as the flag.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupFailedMessageInsertCallback extends RongIMClient.ResultCallback<Message> {
    final GroupChatPresenter presenter;

    GroupFailedMessageInsertCallback(GroupChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Message message) {
        presenter.addMessageToList(message,true);
    }

    /**
     * If the insert fails, nothing is added and the user is not told.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
