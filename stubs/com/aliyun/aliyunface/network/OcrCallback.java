// Stand-in for the Aliyun real-person face verification SDK (ZIM): result of the server's ID-card OCR (com.aliyun.aliyunface.network.OcrCallback).
package com.aliyun.aliyunface.network;

import com.aliyun.aliyunface.network.model.OCRInfo;

public interface OcrCallback {
    void onOcrResult(OCRInfo info);

    void onError(String code, String msg);

    void onServerError(String code, String msg);
}
