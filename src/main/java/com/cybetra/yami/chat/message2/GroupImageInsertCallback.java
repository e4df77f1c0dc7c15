/*
 * Takes the image message once it is stored locally. It stamps the message with the current time
 * and SENDING, adds it to the list, then asks the presenter to upload the image for targetId.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupImageInsertCallback extends RongIMClient.ResultCallback<Message> {

    final String targetId;

    final GroupChatPresenter presenter;

    GroupImageInsertCallback(GroupChatPresenter presenter, String targetId) {
        this.presenter = presenter;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Message message) {
        // The time and status are set before addMessageToList, so the row is added already marked
        // as sending.
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        presenter.addMessageToList(message, false);
        presenter.uploadImageForMessage(targetId, message, false);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
