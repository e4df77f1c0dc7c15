package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.user.utils.Callbacks;

class ChatCheckCallback3 implements Callbacks.BooleanCallback {
    final PrivateChatPresenter2 owner;

    ChatCheckCallback3(PrivateChatPresenter2 owner) {
        this.owner = owner;
    }

    /**
     * The value is ignored; any result refreshes the current room and then requests its info.
     */
    @Override
    public void onBoolean(Boolean value) {
        owner.loadHistory(owner.chatRoomId, null);
        owner.requestRoomInfo();
    }
}
