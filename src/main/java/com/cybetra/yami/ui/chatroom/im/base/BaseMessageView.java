package com.cybetra.yami.ui.chatroom.im.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the chat-room message list.
 */
public class BaseMessageView extends RecyclerView.ViewHolder {

    public BaseMessageView(View itemView) {
        super(itemView);
    }
}
