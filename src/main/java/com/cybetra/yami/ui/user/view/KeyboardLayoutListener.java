/*
 * Watches the window's global layout passes to estimate the soft keyboard height for
 * ReportKeyboardLayout and to report changes to it. The first pass, while windowBottom is 0,
 * stores the visible frame's bottom as the keyboard-free baseline. Each later pass measures the
 * gap between that baseline and the current visible bottom.
 */
package com.cybetra.yami.ui.user.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReportKeyboardLayout layout;

    KeyboardLayoutListener(ReportKeyboardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect rect = new Rect();
            ((Activity) layout.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (layout.windowBottom == 0) {
                layout.windowBottom = rect.bottom;
            }
            layout.keyboardHeight = layout.windowBottom - rect.bottom;
            // Example: a baseline of 2000 and a visible bottom of 1200 give a height of 800, which
            // is above 2000 / 3 = 666, so the keyboard counts as shown.
            boolean isShowKeyBoard = layout.keyboardHeight > layout.windowBottom / 3;
            // While the last height is -1 the pass only records the measurement. The callback
            // fires only when the height differs from the previous pass.
            if (layout.lastKeyboardHeight != -1 && layout.keyboardHeight != layout.lastKeyboardHeight) {
                if (layout.keyboardHeight > 100) {
                    layout.onKeyboardChanged(layout.keyboardHeight, isShowKeyBoard);
                } else {
                    layout.onKeyboardChanged(layout.keyboardHeight, isShowKeyBoard);
                }
            }
            layout.lastKeyboardHeight = layout.keyboardHeight;
        } catch (Exception e) {
        }
    }
}
