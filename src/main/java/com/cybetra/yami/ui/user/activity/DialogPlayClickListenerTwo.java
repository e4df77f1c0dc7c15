/*
 * Passes each debounced click, together with the clicked view, to the dialog's onViewClicked; the
 * binding and dialog references are fixed at construction and never change.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogPlayClickListenerTwo extends DebouncingOnClickListener {
    final DialogPlayActivity_ViewBinding binding;
    final DialogPlayActivity activity;

    DialogPlayClickListenerTwo(DialogPlayActivity_ViewBinding binding, DialogPlayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
