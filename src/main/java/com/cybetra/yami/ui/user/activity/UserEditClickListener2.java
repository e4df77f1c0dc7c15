/*
 * Debounced click handler for the profile-edit screen. Repeat taps are filtered by ButterKnife's
 * base class, and each accepted click goes to UserEditActivity.onViewClicked.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserEditClickListener2 extends DebouncingOnClickListener {
    final UserEditActivity_ViewBinding binding;
    final UserEditActivity activity;

    UserEditClickListener2(UserEditActivity_ViewBinding binding, UserEditActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
