/*
 * Adapts a CommAlertOverlay dismissal into a ToygerActivity.ActivityCallback. Either button first
 * re-enables the activity's close button. When a callback was supplied, it then calls
 * ToygerActivity.access$16100 with false and forwards the same choice.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class AlertDismissListener implements CommAlertOverlay.Listener {
    final ToygerActivity activity;
    final ToygerActivity.ActivityCallback listener;

    @Override
    public void onConfirm() {
        // The close button is re-enabled even when the listener is null, so dismissing the alert
        // never leaves it disabled.
        this.activity.closeButton.setEnabled(true);
        if (this.listener != null) {
            ToygerActivity.access$16100(this.activity, false);
            this.listener.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        this.activity.closeButton.setEnabled(true);
        if (this.listener != null) {
            ToygerActivity.access$16100(this.activity, false);
            this.listener.onCancel();
        }
    }

    AlertDismissListener(ToygerActivity activity, ToygerActivity.ActivityCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
