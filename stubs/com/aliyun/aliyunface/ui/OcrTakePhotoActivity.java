// Stand-in for the Aliyun face verification SDK's ID-card photo screen
// (com.aliyun.aliyunface.ui.OcrTakePhotoActivity). No camera here: a retry only counts.
package com.aliyun.aliyunface.ui;

import android.app.Activity;

public class OcrTakePhotoActivity extends Activity {
    int retries;

    public void retryTakePhoto() {
        retries++;
    }
}
