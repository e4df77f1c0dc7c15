/*
 * Starts the fragment's contest marquee show animator once the notice scroll animation ends.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The contest notice has scrolled through: the marquee closes again.
 */
class BisaiScrollAnimatorListener extends AnimatorListenerAdapter {
    private final AudienceFragment fragment;

    BisaiScrollAnimatorListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Does nothing if the show animator was never created or has been cleared.
        if (fragment.bisaiMarqueeShowAnimator != null) {
            fragment.bisaiMarqueeShowAnimator.start();
        }
    }
}
