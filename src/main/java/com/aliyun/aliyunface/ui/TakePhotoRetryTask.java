/*
 * Runnable that calls retryTakePhoto on the photo activity.
 */
package com.aliyun.aliyunface.ui;

class TakePhotoRetryTask implements Runnable {
    final OcrTakePhotoActivity activity;

    @Override
    public void run() {
        this.activity.retryTakePhoto();
    }

    TakePhotoRetryTask(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
}
