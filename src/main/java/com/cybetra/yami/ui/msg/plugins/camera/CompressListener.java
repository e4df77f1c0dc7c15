/*
 * Receives Luban's callbacks for one picked image and posts a path under the single_pic_url event.
 * On success it posts the compressed file; on failure it posts the original path kept from
 * construction, so a picture is still sent.
 */
package com.cybetra.yami.ui.msg.plugins.camera;

import android.util.Log;

import com.quatatec.lib_component_common.util.EventBusUtils;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * 压缩结果事件回调
 */
class CompressListener implements OnCompressListener {
    private static final String TAG = "CameraPlugin";
    final CameraPlugin plugin;
    /**
     * Original selected path, kept only as the fallback for onError.
     */
    final String path;

    CompressListener(CameraPlugin plugin, String path) {
        this.plugin = plugin;
        this.path = path;
    }

    @Override
    public void onStart() {
        // Only logs; no loading state is shown while compression runs.
        Log.d(TAG, "onStart: TODO 压缩开始前调用，可以在方法内启动 loading UI");
    }

    @Override
    public void onSuccess(File file) {
        Log.d(TAG, "onStart: TODO 压缩成功后调用，返回压缩后的图片文件" + file.getAbsolutePath());
        if (file.getAbsolutePath() != null) {
            EventBusUtils.postEventWithObject("single_pic_url", file.getAbsolutePath());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "onStart: TODO 当压缩过程出现问题时调用");
        //压缩出错时使用压缩前的图片路径
        if (path != null) {
            EventBusUtils.postEventWithObject("single_pic_url", path);
        }
    }
}
