package com.cybetra.yami.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the pulse of {@link AnimationHelper#pulseScale} ends, it is no longer the current animation.
 */
final class PulseEndListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        if (AnimationHelper.currentAnimator == animation) {
            AnimationHelper.currentAnimator = null;
        }
    }
}
