/*
 * After the IM client stores a message, passes it to the presenter's sendSavedMessage with true. A
 * save error is dropped, so nothing is sent.
 */
package com.cybetra.yami.chat.message2;

class MessageSaveCallback extends io.rong.imlib.RongIMClient.ResultCallback<io.rong.imlib.model.Message> {

    final PrivateChatPresenter presenter;

    MessageSaveCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(io.rong.imlib.model.Message message) {
        presenter.sendSavedMessage(message, true);
    }

    @Override
    public void onError(io.rong.imlib.RongIMClient.ErrorCode e) {
    }
}
