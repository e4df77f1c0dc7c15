package com.cybetra.yami.common.adapter.message.holder;

import android.view.View;

import com.cybetra.yami.ui.chatroom.im.base.BaseMessageView;

/**
 * Holder of a text message row in the chat-room message list.
 */
public class MessageViewHolder extends BaseMessageView {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
