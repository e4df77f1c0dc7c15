/*
 * Tap handler that calls retry on the OCR guide activity, the same call IdentityErrorCallback
 * makes after hiding its overlay.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.retry();
    }

    RetryClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
