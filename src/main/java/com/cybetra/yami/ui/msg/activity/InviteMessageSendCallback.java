package com.cybetra.yami.ui.msg.activity;

import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * The real-person invitation tip: once sent it shows in the list and the invite is remembered, so
 * it is sent once per user.
 */
class InviteMessageSendCallback implements IRongCallback.ISendMessageCallback {
    final ConversationActivity activity;

    InviteMessageSendCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        MmkvStore.putBoolean("SP_INVITE_REAL_NAME_PREFIX_" + activity.targetId + UserSession.getCustomerId(), true);
        if (!activity.isFinishing()) {
            activity.addMessage(new ConversationMessage(message));
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
