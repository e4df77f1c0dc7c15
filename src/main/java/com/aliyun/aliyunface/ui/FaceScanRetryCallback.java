/*
 * Answers the retry alert shown after a face-scan timeout. Confirming logs retryCount, increments
 * it and posts 910, which ToygerMessageHandler maps to restartFaceScan. Cancelling logs and passes
 * ResultCode.FACE_SCAN_TIMEOUT to access$15800.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class FaceScanRetryCallback implements ToygerActivity.ActivityCallback {
    final FaceScanProgressListener parent;

    @Override
    public void onConfirm() {
        // The log records the count as it was before the increment.
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "faceScan", "status", "time out, user retry:" + this.parent.activity.retryCount);
        this.parent.activity.retryCount++;
        this.parent.activity.handler.sendEmptyMessage(910);
    }

    @Override
    public void onCancel() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "faceScan", "status", "time out, user back");
        ToygerActivity.access$15800(this.parent.activity, ResultCode.FACE_SCAN_TIMEOUT);
    }

    FaceScanRetryCallback(FaceScanProgressListener parent) {
        this.parent = parent;
    }
}
