/*
 * Receives capture results from the camera view and saves either the photo or a video's first
 * frame as a bitmap file. It then opens the matching preview activity with the saved path, using
 * the owning CameraFragment's context.
 */
package com.cybetra.yami.ui.community.fragment;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.f_2;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.cybetra.yami.ui.community.activity.ShowCameraPictureActivity;
import com.cybetra.yami.ui.community.activity.ShowCameraVideoActivity;

class CameraCaptureListener implements JCameraListener {
    final CameraFragment fragment;

    CameraCaptureListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        //获取图片bitmap
        String path = FileUtil.saveBitmap(f_2.f() + "/Camera", bitmap);
        ShowCameraPictureActivity.start(fragment.context, path);
    }

    @Override
    public void recordSuccess(String url, Bitmap firstFrame, long duration) {
        String path = FileUtil.saveBitmap(f_2.f() + "/Camera", firstFrame);
        // Only the first frame is saved here; the recorded video stays at url, and the long
        // duration is cast to int before it is passed on.
        ShowCameraVideoActivity.start(fragment.context, path, url, (int) duration);
    }
}
