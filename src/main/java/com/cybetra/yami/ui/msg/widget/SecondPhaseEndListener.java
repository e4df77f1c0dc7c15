/*
 * Links the pulse phase to the shrink phase: when the listened-to set ends, onAnimationEnd starts
 * the AnimatorSet passed as next, so the phases run strictly one after another.
 */
package com.cybetra.yami.ui.msg.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * After the pulse, the gift shrinks away.
 */
class SecondPhaseEndListener extends AnimatorListenerAdapter {
    final ChatSendGiftDispatchView view;
    final AnimatorSet next;

    SecondPhaseEndListener(ChatSendGiftDispatchView view, AnimatorSet next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
