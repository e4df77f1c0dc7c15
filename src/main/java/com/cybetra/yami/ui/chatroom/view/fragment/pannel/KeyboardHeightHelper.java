/*
 * Registers a global layout listener on a view. On each layout it takes the gap between the root
 * view's height and the visible frame's bottom, converts it to dp, and stores and reports it when
 * it is positive and new. Binding again removes the earlier listener first.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard (in dp) from the bound view's visible window frame and reports changes.
 */
public class KeyboardHeightHelper {
    /**
     * Static, so every helper instance shares the last height; a new helper never reports a height
     * equal to the one stored.
     */
    private static int keyboardHeight;

    private View view;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * bind(null, null) releases the view bound before.
     */
    public void bind(View view, PanelHeightCallback callback) {
        if (this.view != null && layoutListener != null) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        this.view = view;
        this.layoutListener = null;
        if (view == null || callback == null) {
            return;
        }
        layoutListener = () -> {
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            int heightPx = view.getRootView().getHeight() - frame.bottom;
            float density = view.getResources().getDisplayMetrics().density;
            // Example: a 840 px gap at density 3.0 gives 280 dp, and the cast drops any fraction.
            int height = (int) (heightPx / density);
            if (height > 0 && height != keyboardHeight) {
                keyboardHeight = height;
                callback.onHeightChanged(height);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}
