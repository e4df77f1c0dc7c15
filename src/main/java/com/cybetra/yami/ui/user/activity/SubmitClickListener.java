/*
 * Debounced click handler for ReportActivity's submit view that forwards each accepted click to
 * the activity.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding binding;
    final ReportActivity activity;

    SubmitClickListener(ReportActivity_ViewBinding reportActivityViewBinding, ReportActivity reportActivity) {
        this.binding = reportActivityViewBinding;
        this.activity = reportActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view is not passed on, since onViewClicked takes no arguments.
        this.activity.onViewClicked();
    }
}
