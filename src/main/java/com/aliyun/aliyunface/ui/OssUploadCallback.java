/*
 * Upload listener for ToygerActivity. Each file error is logged and turned into a result code for
 * access$15800. When all files are done, the count is logged and onUploadSuccess is called.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;
import com.aliyun.aliyunface.network.OssUploader;

class OssUploadCallback implements OssUploader.UploadCallback {
    final ToygerActivity activity;

    @Override
    public boolean onFileUploaded(int index, String requestId, String fileName) {
        return true;
    }

    OssUploadCallback(ToygerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFileError(int index, String requestId, String dataId, String error) {
        String msg = "";
        AliyunLogger.getInstance().record(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", index + "", "fileName", dataId, "errMsg", error);
        // An invalid access key takes priority over the per-file codes, whatever the index.
        if ("InvalidAccessKeyId".equalsIgnoreCase(error)) {
            ToygerActivity.access$15800(this.activity, ResultCode.OSS_INVALID_ACCESS_KEY);
        } else {
            // The failing file's index picks the code: 0, 1 and 2 map to the first, second and
            // third file errors. Any other index leaves msg as its initial empty string.
            if (index == 0) {
                msg = ResultCode.UPLOAD_FIRST_FILE_ERROR;
            } else if (1 == index) {
                msg = ResultCode.UPLOAD_SECOND_FILE_ERROR;
            } else if (2 == index) {
                msg = ResultCode.UPLOAD_THIRD_FILE_ERROR;
            }
            ToygerActivity.access$15800(this.activity, msg);
        }
        return false;
    }

    @Override
    public void onUploadProgress(int uploaded, int total) {
        // Fires only when the count reaches the total, for example 3 of 3, so intermediate
        // progress never calls onUploadSuccess.
        if (uploaded == total) {
            AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "ossUploadFileSuccess", "count", uploaded + "");
            this.activity.onUploadSuccess();
        }
    }
}
