/*
 * Routes clicks on a LoginCodeActivity view to that activity's onClick handler.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
    final LoginCodeActivity_ViewBinding binding;
    final LoginCodeActivity activity;

    SendCodeClickListener(LoginCodeActivity_ViewBinding binding, LoginCodeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class calls this only for clicks it lets through, dropping quick
     * repeats.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
