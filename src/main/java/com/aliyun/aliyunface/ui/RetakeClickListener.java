/*
 * Tap handler that calls retake(true) on the OCR guide activity.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

class RetakeClickListener implements View.OnClickListener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.retake(true);
    }

    RetakeClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
