/*
 * Receives the outcome of AvatarUploadPresenter.requestPermissions. When access is granted, the
 * view opens the camera. When it is denied, the camera is checked before storage, and message 3 is
 * sent with a prompt for the first one still missing.
 */
package com.cybetra.yami.presenter;

import com.blankj.utilcode.util.PermissionUtils;
import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;

class PermissionCallback implements PermissionUtils.SimpleCallback {
    final AvatarUploadPresenter presenter;

    PermissionCallback(AvatarUploadPresenter p) {
        super();
        presenter = p;
    }

    @Override
    public void onGranted() {
        presenter.view.openCamera();
    }

    @Override
    public void onDenied() {
        // Only one prompt goes out per denial: if camera and storage are both missing, only the
        // camera prompt is sent; if both are held, nothing is sent.
        if (!PermissionCheckUtils.hasPermissions(presenter.context, new String[]{"android.permission.CAMERA"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许相机权限");
        } else if (!PermissionCheckUtils.hasPermissions(presenter.context,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许存储权限");
        }
    }
}
