/*
 * Upload listener for the OCR guide. When progress shows every file uploaded, it posts 1001 so the
 * handler calls requestOcr. A file error either finishes with OSS_INVALID_ACCESS_KEY or posts
 * 1002, which reaches onUploadFailed.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.network.OssUploader;

class OcrUploadCallback implements OssUploader.UploadCallback {
    final OcrGuideBaseActivity activity;

    @Override
    public boolean onFileUploaded(int index, String requestId, String fileName) {
        return false;
    }

    OcrUploadCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFileError(int idx, String requestId, String fileName, String errMsg) {
        // Only InvalidAccessKeyId (ignoring case) ends the activity; any other message, including
        // null, takes the 1002 path.
        if ("InvalidAccessKeyId".equalsIgnoreCase(errMsg)) {
            this.activity.finishWithCode(ResultCode.OSS_INVALID_ACCESS_KEY);
        } else {
            this.activity.handler.sendEmptyMessage(1002);
        }
        return false;
    }

    @Override
    public void onUploadProgress(int uploaded, int total) {
        // Partial progress such as 1 of 2 posts nothing; the OCR request starts only when uploaded
        // equals total.
        if (uploaded == total) {
            this.activity.handler.sendEmptyMessage(1001);
        }
    }
}
