/*
 * Hides the contest panel and the contest marquee together on a tap.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * Closes the contest panel and its marquee.
 */
class CloseBisaiClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    CloseBisaiClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only visibility changes here; the countdown and any queued notices are left as they are.
        fragment.mRlBisai.setVisibility(View.GONE);
        fragment.mLlBisaiMarquee.setVisibility(View.GONE);
    }
}
