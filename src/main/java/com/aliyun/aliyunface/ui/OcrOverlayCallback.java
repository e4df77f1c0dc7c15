/*
 * On confirm, calls onAlertConfirmed and then OcrGuideBaseActivity.access$14000, in that order;
 * cancel is ignored.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class OcrOverlayCallback implements CommAlertOverlay.Listener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.activity.onAlertConfirmed();
        OcrGuideBaseActivity.access$14000(this.activity);
    }

    OcrOverlayCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
