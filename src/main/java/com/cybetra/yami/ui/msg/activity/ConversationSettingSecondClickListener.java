/*
 * Debounced click listener that sends the clicked view on to the settings activity's common
 * onClick.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound click of one settings row; goes to the activity's onClick.
 */
class ConversationSettingSecondClickListener extends DebouncingOnClickListener {
    final ConversationSettingActivity_ViewBinding binding;
    final ConversationSettingActivity target;

    ConversationSettingSecondClickListener(ConversationSettingActivity_ViewBinding binding, ConversationSettingActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        // DebouncingOnClickListener filters out rapid repeat taps, so onClick runs once for a
        // quick double tap.
        target.onClick(p0);
    }
}
