package com.cybetra.yami.ui.msg.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click of the friends entry in the messages-tab header; forwarded to
 * MessageMainFragment.onClickView.
 */
class FriendClickListener extends DebouncingOnClickListener {
    final MessageMainFragment_ViewBinding binding;
    final MessageMainFragment fragment;

    FriendClickListener(MessageMainFragment_ViewBinding binding, MessageMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickView(view);
    }
}
