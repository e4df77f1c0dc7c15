/*
 * Handles the result of CameraFragment's permission request: a grant builds the camera view, and a
 * denial posts one message naming the first missing permission group.
 */
package com.cybetra.yami.ui.community.fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;

class CameraPermissionListener implements PermissionUtils.SimpleCallback {
    final CameraFragment fragment;

    CameraPermissionListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.initCameraView();
    }

    @Override
    public void onDenied() {
        // The checks run in the order camera, storage, audio, so only one hint is posted even when
        // several permissions are missing; if all are held, nothing is sent. Each hint goes
        // through EventBusUtils with code 3.
        if (!PermissionCheckUtils.hasPermissions(fragment.context, new String[]{"android.permission.CAMERA"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许相机权限");
        } else if (!PermissionCheckUtils.hasPermissions(fragment.context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许存储权限");
        } else if (!PermissionCheckUtils.hasPermissions(fragment.context, new String[]{"android.permission.RECORD_AUDIO"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许录音权限");
        }

    }
}
