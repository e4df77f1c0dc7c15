/*
 * Reports a private message's send result to the presenter through sendSavedMessage. On error the
 * failed message is reported with false, and a local outgoing copy is inserted whose result is
 * reported with true. The failed status is then persisted. On success the message is reported with
 * true.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import com.cybetra.yami.chat.message.RongImHelper;

/**
 * 私聊消息发送回调：失败时插入本地失败消息
 */
class PrivateForwardCallback implements IRongCallback.ISendMessageCallback {
    final PrivateChatPresenter presenter;

    PrivateForwardCallback(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        presenter.sendSavedMessage(message, false);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), null, errorCode, (message2, errorCode2) -> {
            presenter.sendSavedMessage(message2, true);
        });
        RongImHelper.setMessageSentStatus(message);
    }

    @Override
    public void onSuccess(Message message) {
        presenter.sendSavedMessage(message, true);
    }
}
