/*
 * When the chat room toggle reports back, loads history with a null anchor message and then
 * requests the room info; the reported boolean is ignored.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.ui.user.utils.Callbacks;

class ChatSquareJoinCallback implements Callbacks.BooleanCallback {
    final ChatSquarePresenter owner;

    ChatSquareJoinCallback(ChatSquarePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBoolean(Boolean value) {
        owner.loadHistory(owner.chatRoomId, null);
        owner.requestRoomInfo();
    }
}
