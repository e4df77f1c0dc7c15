/*
 * Opens the conversation action dialog for a long-pressed row. It hands the dialog a
 * ConversationActionListener that keeps the row position and reaches the fragment's presenter
 * through this object.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.ui.msg.dialog.ConversationOperaDialog;

import io.rong.imlib.model.Conversation;

class ConversationLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final ConversationListFragment fragment;

    ConversationLongClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final Conversation item = fragment.adapter.getItem(position);
        ConversationOperaDialog.Companion.show(fragment.getChildFragmentManager(), item, new ConversationActionListener(this, position));
        // Returning true marks the long press as consumed.
        return true;
    }
}
