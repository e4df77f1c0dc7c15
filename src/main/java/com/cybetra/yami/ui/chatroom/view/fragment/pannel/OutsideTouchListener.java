/*
 * Dismisses the bottom sheet fragment on the first finger-down, even after its state was saved,
 * and consumes only that down; other actions return false so the view handles them.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the sheet's content closes it.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final BaseBottomSheetDialogFragment fragment;

    public OutsideTouchListener(BaseBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }
}
