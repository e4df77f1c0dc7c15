/*
 * Polls for overlay permission on the activity's handler. Each message increments the activity's
 * pendingState; on API 23 and above it minimizes through onMinimizeClick once drawing over apps is
 * allowed, and otherwise re-sends message 1 after 100 ms. At 10 it stops and resets the counter,
 * so starting from 0 it gives up about 0.9 s after the first check.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

class OverlayCheckHandler extends Handler {
    final SingleCallActivity activity;

    OverlayCheckHandler(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        ++this.activity.pendingState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this.activity)) {
                this.activity.handler.removeMessages(1);
                this.activity.onMinimizeClick(this.activity.audioUI);
            } else {
                if (this.activity.pendingState >= 10) {
                    this.activity.handler.removeMessages(1);
                    this.activity.pendingState = 0;
                } else {
                    this.activity.handler.sendEmptyMessageDelayed(1, 100L);
                }
            }
        }
    }
}
