/*
 * Listener for the OCR identity-error overlay. Retry first hides the overlay, passing a null
 * listener, and then calls retry on the activity; close does nothing.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.ui.overlay.OcrIdentityErrorOverlay;

class IdentityErrorCallback implements OcrIdentityErrorOverlay.Listener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onRetry() {
        this.activity.showIdentityErrorOverlay(false, (OcrIdentityErrorOverlay.Listener) null);
        this.activity.retry();
    }

    @Override
    public void onClose() {
    }

    IdentityErrorCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
