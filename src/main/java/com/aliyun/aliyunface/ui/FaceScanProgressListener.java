/*
 * Decides which alert to show when the face-scan progress widget finishes, using the shared
 * DeviceTokenHolder work state and the activity's retryCount and operationFailed fields. Progress
 * ticks themselves are ignored.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.DeviceTokenHolder;
import com.aliyun.aliyunface.R;
import com.aliyun.aliyunface.WorkState;
import com.aliyun.aliyunface.ui.widget.ProgressListener;

class FaceScanProgressListener implements ProgressListener {
    final ToygerActivity activity;

    @Override
    public void onFinish() {
        WorkState workState = DeviceTokenHolder.getInstance().getWorkState();
        // No alert is shown when the state is FACE_COMPLETED or PHOTINUS; any other state is
        // treated as a timeout.
        if (WorkState.FACE_COMPLETED != workState) {
            if (WorkState.PHOTINUS != workState) {
                // FaceScanRetryCallback raises retryCount on each retry. For example, at 3 the
                // retry alert still appears; confirming raises the count to 4, so the next finish
                // shows the final timeout alert instead.
                if (this.activity.retryCount >= 4) {
                    this.activity.showAlert(R.string.message_box_title_retry_face_scan_time_out, R.string.message_box_message_retry_face_scan_time_out, R.string.message_box_message_btn_retry_ok_time_out, -1, new FaceScanTimeoutCallback(this));
                    return;
                }
                int titleResId = R.string.message_box_title_retry_face_scan;
                // A failed operation changes only the title; the message, button and callback stay
                // those of the retry alert.
                if (this.activity.operationFailed) {
                    titleResId = R.string.message_box_title_operation_fail;
                }
                this.activity.showAlert(titleResId, R.string.message_box_message_retry_face_scan, R.string.message_box_btn_retry_ok, -1, new FaceScanRetryCallback(this));
            }
        }
    }

    @Override
    public void onProgress(int i) {
    }

    FaceScanProgressListener(ToygerActivity activity) {
        this.activity = activity;
    }
}
