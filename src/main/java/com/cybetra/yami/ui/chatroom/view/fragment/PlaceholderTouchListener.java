/*
 * Dismisses the float input fragment as soon as a finger goes down on the view this listener is
 * set on; dismissAllowingStateLoss lets that happen even after the host's state has been saved.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the empty area above the input closes it.
 */
class PlaceholderTouchListener implements View.OnTouchListener {
    private final FloatInputFragmentNew fragment;

    PlaceholderTouchListener(FloatInputFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.dismissAllowingStateLoss();
            // Returning true consumes the down, so the view's own onTouchEvent does not see it.
            return true;
        }
        return false;
    }
}
