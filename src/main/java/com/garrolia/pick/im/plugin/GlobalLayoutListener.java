/*
 * Watches layout passes of the input field and closes the plugin panel when the visible bottom of
 * the window drops below its first recorded value, which is how the code detects the keyboard
 * rising.
 */
package com.garrolia.pick.im.plugin;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InputComponent owner;

    GlobalLayoutListener(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        if (owner.getActivity() != null) {
            owner.getActivity().getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);
        }
        // The first pass sets the baseline; with no Activity, r stays empty and the baseline stays
        // 0, so recording is retried on the next pass.
        if (owner.keyboardHeight == 0) {
            // 初始化键盘高度
            owner.keyboardHeight = r.bottom;
        }

        // 键盘弹起的回调
        if (owner.keyboardHeight > r.bottom) {
            // Example: baseline 2000, keyboard up, r.bottom 1200, so the panel is hidden;
            // isThrottled also starts the shared 800 ms window, so a plugin tap right after is
            // refused.
            if (owner.isThrottled()) {
                return;
            }
            owner.hidePluginPanel();
        }
    }
}
