/*
 * Click listener base class that forwards a click to onSafeClick only when more than
 * CLICK_INTERVAL milliseconds have passed since the last forwarded click.
 */
package com.cybetra.yami.ui.user.utils;

import android.view.View;

/**
 * 防抖处理
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 防止快速点击 间隔
     */
    static final int CLICK_INTERVAL = 1000;

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a click exactly 1000 ms later is dropped, and a dropped
        // click does not reset the timer.
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
