// Stand-in for the Aliyun face verification SDK's camera-permission alert listener
// (com.aliyun.aliyunface.ui.OuterAlertCallback): "exit" closes the photo screen.
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class OuterAlertCallback implements CommAlertOverlay.Listener {
    final CameraPermissionTask task;

    OuterAlertCallback(CameraPermissionTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        task.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
