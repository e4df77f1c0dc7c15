/*
 * Builds ObjectAnimators for the room's slide and fade effects. Each method returns an unstarted
 * animator set to DURATION, so the caller starts it and adds any listener. The horizontal slides
 * read the screen width from the view's display metrics.
 */
package com.cybetra.yami.ui.live.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The live room's slide animations (flower entry, contest panel, hourly rank banner), 500 ms each.
 */
public class LiveAnimatorUtil {
    private static final long DURATION = 500L;

    public static ObjectAnimator createFlowerShow(View view) {
        // The view starts one screen width to the right of its layout position and slides to 0. On
        // a 1080 px wide screen it starts 1080 px to the right.
        return ObjectAnimator.ofFloat(view, "translationX", view.getResources().getDisplayMetrics().widthPixels, 0f).setDuration(DURATION);
    }

    public static ObjectAnimator createFlowerHide(View view) {
        return ObjectAnimator.ofFloat(view, "translationX", 0f, view.getResources().getDisplayMetrics().widthPixels).setDuration(DURATION);
    }

    public static ObjectAnimator createBisaiShow(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(DURATION);
    }

    public static ObjectAnimator createBisaiHide(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(DURATION);
    }

    /**
     * Slides the banner in from beyond the right edge to left px.
     */
    public static ObjectAnimator createHourRankShow(View view, int width, int left) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        // The banner starts fully off screen by its own width. For example, with a screen of 1080
        // and a width of 300, it moves from 1380 to left.
        return ObjectAnimator.ofFloat(view, "translationX", screenWidth + width, left).setDuration(DURATION);
    }

    public static ObjectAnimator createHourRankHide(View view) {
        // Starts from the current translationX, so a hide that begins mid-show continues from
        // wherever the banner is.
        return ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), -view.getResources().getDisplayMetrics().widthPixels).setDuration(DURATION);
    }
}
