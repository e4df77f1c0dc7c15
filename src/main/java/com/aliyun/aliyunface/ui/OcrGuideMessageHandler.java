/*
 * Dispatches OcrGuideBaseActivity handler messages 1001 to 1006 to the steps of the OCR flow.
 * OcrUploadCallback posts 1001 when all uploads are done and 1002 on a file error. OcrInfoCallback
 * posts 1003, 1004 and 1005 for an OCR result, a server error and a client error.
 */
package com.aliyun.aliyunface.ui;

import android.os.Handler;
import android.os.Message;

class OcrGuideMessageHandler implements Handler.Callback {
    final OcrGuideBaseActivity activity;

    @Override
    public boolean handleMessage(Message message) {
        if (1001 == message.what) {
            this.activity.requestOcr();
        } else if (1002 == message.what) {
            this.activity.onUploadFailed();
        } else if (1003 == message.what) {
            this.activity.onOcrSuccess();
        } else if (1004 == message.what) {
            this.activity.onOcrServerError();
        } else if (1005 == message.what) {
            this.activity.onOcrNetworkError();
        } else if (1006 == message.what) {
            // Only code 1006 reads message.obj, which must be a String.
            OcrGuideBaseActivity.access$14400(this.activity, (String) message.obj);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    OcrGuideMessageHandler(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
