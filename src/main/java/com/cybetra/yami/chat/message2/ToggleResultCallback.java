/*
 * Reports a boolean IM result to the view's onRefreshDone through the parent
 * ConversationStateSubscriber's presenter. An error reports false, the same as a false result.
 */
package com.cybetra.yami.chat.message2;


import io.rong.imlib.RongIMClient;

class ToggleResultCallback extends RongIMClient.ResultCallback<Boolean> {
    final ConversationStateSubscriber parentSubscriber;

    ToggleResultCallback(ConversationStateSubscriber conversationStateSubscriber) {
        this.parentSubscriber = conversationStateSubscriber;
    }

    @Override
    public void onSuccess(Boolean flag) {
        this.parentSubscriber.presenter.view.onRefreshDone(flag.booleanValue());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        this.parentSubscriber.presenter.view.onRefreshDone(false);
    }
}
