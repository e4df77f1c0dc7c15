/*
 * Same relay as the other dialog listeners: a debounced click is passed with its view to the
 * dialog's onViewClicked, which decides by the view what to do.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogPlayClickListenerThree extends DebouncingOnClickListener {
    final DialogPlayActivity_ViewBinding binding;
    final DialogPlayActivity activity;

    DialogPlayClickListenerThree(DialogPlayActivity_ViewBinding binding, DialogPlayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
