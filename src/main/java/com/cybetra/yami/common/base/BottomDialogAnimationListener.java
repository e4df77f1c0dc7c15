/*
 * Animation listener for BaseBottomDialog. When an animation ends, it posts
 * BaseBottomDialog.handleAnimationEnd for its dialog to the view's message queue, so the call runs
 * after the current callback returns.
 */
package com.cybetra.yami.common.base;

import android.view.View;
import android.view.animation.Animation;

class BottomDialogAnimationListener implements Animation.AnimationListener {
    final BaseBottomDialog dialog;
    final View view;

    BottomDialogAnimationListener(BaseBottomDialog baseBottomDialog, View view) {
        this.dialog = baseBottomDialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With a null view nothing is posted and the end is not handled.
        if (this.view != null) {
            this.view.post(() -> BaseBottomDialog.handleAnimationEnd(this.dialog));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
