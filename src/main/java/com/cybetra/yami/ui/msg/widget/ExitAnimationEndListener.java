package com.cybetra.yami.ui.msg.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When a picture gift has left the screen the next queued gift is dispatched.
 */
class ExitAnimationEndListener extends AnimatorListenerAdapter {
    final ChatSendGiftDispatchView view;

    ExitAnimationEndListener(ChatSendGiftDispatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.dispatchHandler != null) {
            // 0 = dispatch the next gift
            view.dispatchHandler.sendEmptyMessage(0);
        }
    }
}
