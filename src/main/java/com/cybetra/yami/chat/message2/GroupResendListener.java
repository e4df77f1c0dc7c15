/*
 * Passes the result of inserting a local outgoing message, after a failed group send, back to the
 * group presenter. The inserted message is added to the list whatever the error code.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 群聊消息发送失败后插入本地消息的结果回调，将消息重新加入列表
 */
class GroupResendListener implements RongImHelper.SendResultCallback {

    final GroupSendCallback groupCallback;

    GroupResendListener(GroupSendCallback groupCallback) {
        this.groupCallback = groupCallback;
    }

    @Override
    public void onSendResult(Message message, RongIMClient.ErrorCode errorCode) {
        groupCallback.presenter.addMessageToList(message, true);
    }
}
