/*
 * Confirm handler created by ContinueClickListener; it reaches the guide activity through that
 * listener and calls onAlertConfirmed. Cancel does nothing.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class OverlayConfirmCallback implements CommAlertOverlay.Listener {
    final ContinueClickListener parent;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.parent.activity.onAlertConfirmed();
    }

    OverlayConfirmCallback(ContinueClickListener continueClickListener) {
        this.parent = continueClickListener;
    }
}
