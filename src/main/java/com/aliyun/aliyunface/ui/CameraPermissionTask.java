/*
 * Runnable that checks the camera permission on API 23 and above. If the permission is not
 * granted, it fills in and shows the activity's exit alert overlay with an OuterAlertCallback
 * attached. On older API levels, or when the permission is granted, it does nothing.
 */
package com.aliyun.aliyunface.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.aliyun.aliyunface.R;
import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

class CameraPermissionTask implements Runnable {
    final OcrTakePhotoActivity activity;

    @Override
    public void run() {
        // Show the exit alert when the camera permission is not granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            CommAlertOverlay par = (CommAlertOverlay) this.activity.findViewById(R.id.ocr_exit_alert_overlay);
            par.setButtonType(false);
            par.setTitleText("温馨提示");
            par.setMessageText("相机权限被禁止，请检查");
            par.setConfirmText("退出");
            par.setVisibility(View.VISIBLE);
            // The listener wraps this task, which is how the callback reaches the activity.
            par.setCommAlertOverlayListener(new OuterAlertCallback(this));
        }
    }

    CameraPermissionTask(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
}
