/*
 * Debounced click handler for the phone verification screen. ButterKnife's base class drops rapid
 * repeat taps, and doClick then forwards the tapped view to VerifyPhoneActivity.onClick.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyPhoneClickListener extends DebouncingOnClickListener {
    final VerifyPhoneActivity_ViewBinding binding;
    final VerifyPhoneActivity activity;

    VerifyPhoneClickListener(VerifyPhoneActivity_ViewBinding binding, VerifyPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
