/*
 * Handles the pin and delete choices from the conversation action dialog opened by a long press.
 * Both reach the fragment's presenter through the long-click listener that created this object,
 * and position is the adapter row that was pressed.
 */
package com.cybetra.yami.ui.msg.fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.ui.msg.dialog.ConversationOperaListener;

import io.rong.imlib.model.Conversation;

import org.jetbrains.annotations.NotNull;

class ConversationActionListener implements ConversationOperaListener {
    final ConversationLongClickListener outer;
    final int position;

    ConversationActionListener(ConversationLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onTopClick(@NotNull Conversation conversation) {
        // With no network a toast is shown, and the presenter call below still runs.
        if (NetworkUtils.getNetworkType().equals(NetworkUtils.NetworkType.NETWORK_NO)) {
            ToastUtils.show("请连接网络");
        }
        // Asks for the opposite of the conversation's current pinned state.
        outer.fragment.presenter.setTop(conversation, !conversation.isTop());
    }

    @Override
    public void onDeleteClick(@NotNull Conversation conversation) {
        if (NetworkUtils.getNetworkType().equals(NetworkUtils.NetworkType.NETWORK_NO)) {
            ToastUtils.show("请连接网络");
        }
        // The delete choice passes the stored row position and the conversation to
        // updateConversationAt.
        outer.fragment.presenter.updateConversationAt(position, conversation);
    }
}
