/*
 * Permission callback for RecordView. In b() it rechecks microphone access and then storage access
 * against the view's context, and posts an event-bus message with code 3 and a prompt for a
 * missing permission.
 */
package com.cybetra.yami.ui.community.view;


import com.blankj.utilcode.util.PermissionUtils;
import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;

class RecordPermissionCallback implements PermissionUtils.c_2 {
    final RecordView recordView;

    RecordPermissionCallback(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.c_2
    public void a() {
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.c_2
    public void b() {
        // Audio is checked first, so when both are missing only the audio prompt is sent. When all
        // are granted nothing is posted.
        if (!PermissionCheckUtils.hasPermissions(recordView.context, new String[]{"android.permission.RECORD_AUDIO"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许录音权限");
        } else if (!PermissionCheckUtils.hasPermissions(recordView.context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            EventBusUtils.sendMessageWithObject(3, "请允许存储权限");
        }
    }
}
