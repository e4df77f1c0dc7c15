package com.cybetra.yami.ui.live.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The contest marquee has opened on a notice: its text scrolls through.
 */
class BisaiMarqueeHideListener extends AnimatorListenerAdapter {
    private final AudienceFragment fragment;

    BisaiMarqueeHideListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.startBisaiTextScroll();
    }
}
