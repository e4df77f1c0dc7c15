/*
 * Sets the view's top switch from an IM conversation lookup. The switch is on only when a
 * conversation came back and is marked top.
 */
package com.cybetra.yami.chat.message2;


import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {
    final PrivateChatPresenterImpl presenter;

    ConversationTopCallback(PrivateChatPresenterImpl privateChatPresenterImpl) {
        this.presenter = privateChatPresenterImpl;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        this.presenter.view.updateTopSwitch(conversation != null && conversation.isTop());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // A lookup error turns the switch off.
        this.presenter.view.updateTopSwitch(false);
    }
}
