/*
 * Starts the fragment's hour-rank hide animator when run, and does nothing if that animator is not
 * set.
 */
package com.cybetra.yami.ui.live.view.fragment;


/**
 * The hourly-rank banner leaves after its 6 s.
 */
class HourRankHideRunnable implements Runnable {
    private final AudienceFragment fragment;

    HourRankHideRunnable(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hourRankHideAnimator != null) {
            fragment.hourRankHideAnimator.start();
        }
    }
}
