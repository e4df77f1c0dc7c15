/*
 * Overlay listener for the OCR guide's exit prompt: confirming finishes the activity with
 * ResultCode.OCR_USER_EXIT, and cancelling is ignored so the guide continues.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class ExitOverlayCallback implements CommAlertOverlay.Listener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onConfirm() {
        this.activity.finishWithCode(ResultCode.OCR_USER_EXIT);
    }

    @Override
    public void onCancel() {
    }

    ExitOverlayCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
