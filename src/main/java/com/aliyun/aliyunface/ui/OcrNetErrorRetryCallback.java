/*
 * Network-error overlay listener that repeats the OCR request. Retry hides the overlay, shows
 * loading and calls requestOcr again. Cancel logs an ocrNetError record and finishes with
 * ResultCode.NETWORK_ERROR_USER_CANCEL.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;
import com.aliyun.aliyunface.ui.overlay.OcrIdentityNetErrorOverlay;

class OcrNetErrorRetryCallback implements OcrIdentityNetErrorOverlay.Listener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onRetry() {
        this.activity.showNetErrorOverlay(false, (OcrIdentityNetErrorOverlay.Listener) null);
        this.activity.showLoading(true);
        this.activity.requestOcr();
    }

    @Override
    public void onCancel() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "ocrNetError", "status", "user cancel on net error");
        this.activity.finishWithCode(ResultCode.NETWORK_ERROR_USER_CANCEL);
    }

    OcrNetErrorRetryCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
