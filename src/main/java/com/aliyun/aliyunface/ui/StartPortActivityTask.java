/*
 * Runnable that starts ToygerPortActivity from the OCR face guide and then finishes the guide, so
 * going back from the new screen does not return to it.
 */
package com.aliyun.aliyunface.ui;

import android.content.Intent;

class StartPortActivityTask implements Runnable {
    final OcrGuideFaceActivity activity;

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, ToygerPortActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    StartPortActivityTask(OcrGuideFaceActivity ocrGuideFaceActivity) {
        this.activity = ocrGuideFaceActivity;
    }
}
