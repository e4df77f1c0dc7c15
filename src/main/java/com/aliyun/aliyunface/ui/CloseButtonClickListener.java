/*
 * Close-button handler for ToygerActivity that asks the user to confirm exiting through the
 * activity's alert; ExitPressCallback decides what confirming does.
 */
package com.aliyun.aliyunface.ui;

import android.view.View;

import com.aliyun.aliyunface.R;

class CloseButtonClickListener implements View.OnClickListener {
    final ToygerActivity activity;

    @Override
    public void onClick(View v) {
        // Skipping when an alert is already showing keeps repeated taps from stacking exit
        // prompts.
        if (!this.activity.isAlertShowing()) {
            this.activity.showAlert(R.string.message_box_title_exit_tip,
                    R.string.message_box_message_exit_tip,
                    R.string.message_box_btn_ok_tip,
                    R.string.message_box_btn_cancel_tip,
                    new ExitPressCallback(this));
        }
    }

    CloseButtonClickListener(ToygerActivity activity) {
        this.activity = activity;
    }
}
