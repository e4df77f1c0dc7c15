/*
 * Receives the OCR request result and reports it by posting messages to the activity's handler. A
 * result is stored in ocrInfo and then 1003 is sent; a client error sends 1005 and most server
 * errors send 1004.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.network.OcrCallback;
import com.aliyun.aliyunface.network.model.OCRInfo;

class OcrInfoCallback implements OcrCallback {
    final OcrGuideBaseActivity activity;

    @Override
    public void onOcrResult(OCRInfo oCRInfo) {
        // ocrInfo is assigned before the message is posted, so onOcrSuccess sees the new result.
        this.activity.ocrInfo = oCRInfo;
        this.activity.handler.sendEmptyMessage(1003);
    }

    @Override
    public void onError(String code, String msg) {
        this.activity.handler.sendEmptyMessage(1005);
    }

    @Override
    public void onServerError(String code, String msg) {
        // Server code "2003" (compared ignoring case) is the one server error that finishes the
        // activity at once, with that code, instead of going through the handler.
        if (String.valueOf(2003).equalsIgnoreCase(code)) {
            this.activity.finishWithCode(String.valueOf(2003));
        } else {
            this.activity.handler.sendEmptyMessage(1004);
        }
    }

    OcrInfoCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
