/*
 * On tap, shows the OCR guide's alert overlay; confirming it reaches onAlertConfirmed through
 * OverlayConfirmCallback.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.showAlertOverlay(true, new OverlayConfirmCallback(this));
    }

    ContinueClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
