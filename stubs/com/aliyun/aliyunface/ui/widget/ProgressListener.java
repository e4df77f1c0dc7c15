// Stand-in for the Aliyun real-person face verification SDK (ZIM): face-scan progress (com.aliyun.aliyunface.ui.widget.ProgressListener).
package com.aliyun.aliyunface.ui.widget;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinish();
}
