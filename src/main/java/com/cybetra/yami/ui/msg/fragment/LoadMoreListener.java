/*
 * A load-more callback registered on the conversation list's refresh layout. When its b method is
 * called, it asks the fragment's presenter for refresh(false).
 */
package com.cybetra.yami.ui.msg.fragment;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;

class LoadMoreListener implements b_2 {
    final ConversationListFragment fragment;

    LoadMoreListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        fragment.presenter.refresh(false);
    }
}
