/*
 * Hides the floating flower entry on a tap; only its visibility changes.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * Closes the floating flower entry.
 */
class CloseFlowerClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    CloseFlowerClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRlFloatFlower.setVisibility(View.GONE);
    }
}
