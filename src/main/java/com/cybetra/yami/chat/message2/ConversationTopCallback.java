package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.contract.UserSettingsContract;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {
    final PrivateChatPresenterImpl presenter;

    ConversationTopCallback(PrivateChatPresenterImpl privateChatPresenterImpl) {
        this.presenter = privateChatPresenterImpl;
    }

    /**
     * A null conversation counts as not pinned. An error also resets the switch to false.
     */
    @Override
    public void onSuccess(Conversation conversation) {
        ((UserSettingsContract.UserSettingsView) this.presenter.view).updateTopSwitch(conversation != null && conversation.isTop());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ((UserSettingsContract.UserSettingsView) this.presenter.view).updateTopSwitch(false);
    }
}
