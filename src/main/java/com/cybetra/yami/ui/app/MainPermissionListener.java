/*
 * Permission callback for MainActivity: a grant runs the presenter's post-permission setup, while
 * any denial, even a permanent one, leaves that setup unrun.
 */
package com.cybetra.yami.ui.app;

import cn.udesk.permission.XPermissionUtils;

/**
 * MainActivity初始化权限监听器
 */
class MainPermissionListener implements XPermissionUtils.OnPermissionListener {
    final MainActivity activity;

    MainPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.presenter.initAfterPermission();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
        // 用户拒绝权限时不做额外操作
    }
}
