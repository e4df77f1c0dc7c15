/*
 * Confirm handler for the timeout alert shown once retryCount has reached 4. It logs that the scan
 * did not succeed and passes ResultCode.FACE_SCAN_TIMEOUT to ToygerActivity.access$15800; cancel
 * is a no-op.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class FaceScanTimeoutCallback implements ToygerActivity.ActivityCallback {
    final FaceScanProgressListener parent;

    @Override
    public void onConfirm() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "faceScan", "status", "time out, not success");
        ToygerActivity.access$15800(this.parent.activity, ResultCode.FACE_SCAN_TIMEOUT);
    }

    @Override
    public void onCancel() {
    }

    FaceScanTimeoutCallback(FaceScanProgressListener parent) {
        this.parent = parent;
    }
}
