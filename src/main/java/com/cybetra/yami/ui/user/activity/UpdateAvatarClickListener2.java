/*
 * Debounced click handler for the avatar update screen. Repeat taps are filtered by ButterKnife's
 * base class, and each accepted click forwards its view to UpdateAvatarActivity.onViewClicked.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateAvatarClickListener2 extends DebouncingOnClickListener {
    final UpdateAvatarActivity_ViewBinding binding;
    final UpdateAvatarActivity activity;

    UpdateAvatarClickListener2(UpdateAvatarActivity_ViewBinding binding, UpdateAvatarActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
