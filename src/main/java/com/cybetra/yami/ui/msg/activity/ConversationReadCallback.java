package com.cybetra.yami.ui.msg.activity;

import io.rong.imlib.RongIMClient;

/**
 * Result of marking the loaded history read; the unread gift list was already taken before.
 */
class ConversationReadCallback extends RongIMClient.ResultCallback<Boolean> {
    final ConversationActivity activity;

    ConversationReadCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean read) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
