/*
 * Click listener with an empty onClick, so attaching it makes taps on that view do nothing.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final OcrGuideFaceActivity activity;

    @Override
    public void onClick(View view) {
    }

    NoOpClickListener(OcrGuideFaceActivity ocrGuideFaceActivity) {
        this.activity = ocrGuideFaceActivity;
    }
}
