/*
 * Takes the image message once it is stored locally. It stamps the message with the current time
 * and SENDING, passes it to sendSavedMessage with false, then to checkUserMuted for targetId. An
 * insert error is ignored.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class PrivateImageInsertCallback extends RongIMClient.ResultCallback<Message> {

    final String targetId;
    final PrivateChatPresenter presenter;

    PrivateImageInsertCallback(PrivateChatPresenter presenter, String targetId) {
        this.presenter = presenter;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Message message) {
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        this.presenter.sendSavedMessage(message, false);
        // Unlike the group image path, this path does not upload here. The next step is the
        // presenter's checkUserMuted.
        this.presenter.checkUserMuted(this.targetId, message, false);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
