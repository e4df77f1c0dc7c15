/*
 * Chains two phases of the gift animation: when the set it listens to ends, it starts the
 * AnimatorSet passed in as next, so each phase begins only after the previous one has finished.
 */
package com.cybetra.yami.ui.msg.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * After the gift has grown in, the pulse phase starts.
 */
class FirstPhaseEndListener extends AnimatorListenerAdapter {
    final ChatSendGiftDispatchView view;
    final AnimatorSet next;

    FirstPhaseEndListener(ChatSendGiftDispatchView view, AnimatorSet next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
