/*
 * Network-error overlay listener for the front-image upload. Retry hides the overlay, shows
 * loading and calls uploadFrontImage again. Cancel logs an ossFrontError record and finishes with
 * ResultCode.NETWORK_ERROR_USER_CANCEL.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;
import com.aliyun.aliyunface.ui.overlay.OcrIdentityNetErrorOverlay;

class OcrFrontNetErrorCallback implements OcrIdentityNetErrorOverlay.Listener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onRetry() {
        this.activity.showNetErrorOverlay(false, (OcrIdentityNetErrorOverlay.Listener) null);
        this.activity.showLoading(true);
        this.activity.uploadFrontImage();
    }

    @Override
    public void onCancel() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "ossFrontError", "status", "user cancel on net error");
        this.activity.finishWithCode(ResultCode.NETWORK_ERROR_USER_CANCEL);
    }

    OcrFrontNetErrorCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
