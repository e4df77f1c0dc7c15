/*
 * Handles the result of the permission request made by CameraPlugin.canShow. A grant opens the
 * album selector for one image, with no video. A denial posts the stored message through the event
 * bus under code 3.
 */
package com.cybetra.yami.ui.msg.plugins.camera;

import android.content.Intent;

import com.libalum.AlbumSelectorActivity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.utils.ClickUtils;

import io.reactivex.functions.Consumer;

/**
 * 获取相册的权限
 */
class AlbumPermissionCallback implements Consumer<Boolean> {
    final CameraPlugin plugin;
    final String message;

    AlbumPermissionCallback(CameraPlugin plugin, String message) {
        this.plugin = plugin;
        this.message = message;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // Returns without opening anything when ClickUtils.isFastClick reports true, so
            // repeated grants in quick succession do not stack selectors.
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intentAblum = new Intent(plugin.activity, AlbumSelectorActivity.class);
            intentAblum.putExtra("intent_max_num", 1);//最大选择数量
            intentAblum.putExtra("intent_ishow_add", true);//是否显示添加项
            intentAblum.putExtra("intent_extra_show_video", false);//是否显示视频
            intentAblum.putExtra("intent_extra_only_show_video", false);//是否只显示视频
            // 819 is the same value as CameraPlugin's REQUEST_CODE_ALBUM, and that class reads the
            // key_picture_arraylist result.
            plugin.activity.startActivityForResult(intentAblum, 819);
        } else {
            EventBusUtils.sendMessageWithObject(3, message);
        }
    }
}
