/*
 * Click handler that sends every tap on its view to OcrGuideBaseActivity.goBack.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OcrGuideBaseActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.goBack();
    }

    BackClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
}
