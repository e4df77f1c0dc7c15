/*
 * Detects the soft keyboard opening and closing by measuring the window's visible height on each
 * global layout pass of the decor view. The first pass only records a baseline. After that, a
 * shrink or growth of more than 200 pixels is reported as shown or hidden with the size of the
 * change, and the baseline moves to the new height. detach drops both the layout listener and the
 * callback; by default that happens right after the first hidden callback.
 */
package com.cybetra.yami.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    private View rootView;
    /**
     * Last visible frame height; 0 means no baseline has been taken yet.
     */
    int lastHeight;
    private KeyboardListener listener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    //是否在回调onKeyboardHidden后自动销毁
    private boolean autoDismiss = true;

    /**
     * 自动销毁的键盘监听器
     */
    public static KeyboardHeightWatcher createWatcher(Activity activity, KeyboardListener listener) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.setOnSoftKeyBoardChangeListener(listener);
        return watcher;
    }

    /**
     * Pass false to keep watching after the keyboard hides; the caller must then call detach
     * itself.
     */
    public static KeyboardHeightWatcher createWatcherWithAutoDismiss(Activity activity, boolean autoDismiss, KeyboardListener listener) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.autoDismiss = autoDismiss;
        watcher.setOnSoftKeyBoardChangeListener(listener);
        return watcher;
    }

    public KeyboardHeightWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
            // Stops work once detach has cleared the root view.
            if (this.rootView == null) {
                return;
            }
            Rect localRect = new Rect();
            this.rootView.getWindowVisibleDisplayFrame(localRect);
            int height = localRect.height();

            //首次
            if (lastHeight == 0) {
                lastHeight = height;
                return;
            }

            // Changes of 200 pixels or less fall through every check and leave lastHeight as it
            // is, so later passes still compare against the old baseline. Example: baseline 2000
            // then height 1200 reports onKeyboardShown(800).
            if (lastHeight == height) {
                return;
            }

            // 可见区域变小超过200
            if (lastHeight - height > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(lastHeight - height);
                }
                lastHeight = height;
                return;
            }

            // 可见区域变大超过200
            if (height - lastHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardHidden(height - lastHeight);

                    // Auto-detach happens only when a listener is set, and lastHeight is still
                    // updated afterwards.
                    if (autoDismiss) {
                        detach();
                    }
                }
                lastHeight = height;
            }

        });
    }

    private void setOnSoftKeyBoardChangeListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void detach() {
        if (this.rootView != null) {
            // Removing the exact lambda instance stored at construction is what unregisters it.
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            this.layoutListener = null;
            this.rootView = null;
        }


        // Runs even when already detached, so a second call just clears the listener again.
        setOnSoftKeyBoardChangeListener(null);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
