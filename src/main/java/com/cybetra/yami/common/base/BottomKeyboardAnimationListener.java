/*
 * Animation listener for BaseBottomWithKeyBoardDialog. When an animation ends, it posts
 * BaseBottomWithKeyBoardDialog.handleAnimationEnd for its dialog to the view's message queue, so
 * the call runs after the current callback returns.
 */
package com.cybetra.yami.common.base;

import android.view.View;
import android.view.animation.Animation;

class BottomKeyboardAnimationListener implements Animation.AnimationListener {
    final BaseBottomWithKeyBoardDialog dialog;
    final View view;

    BottomKeyboardAnimationListener(BaseBottomWithKeyBoardDialog baseBottomWithKeyBoardDialog, View view) {
        this.dialog = baseBottomWithKeyBoardDialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With a null view nothing is posted and the end is not handled.
        if (this.view != null) {
            this.view.post(() -> BaseBottomWithKeyBoardDialog.handleAnimationEnd(this.dialog));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
