/*
 * Routes clicks on a SystemSettingActivity view to that activity's own onClick handler.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountClickListener extends DebouncingOnClickListener {
    final SystemSettingActivity_ViewBinding binding;
    final SystemSettingActivity activity;

    AccountClickListener(SystemSettingActivity_ViewBinding binding, SystemSettingActivity activity) {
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
