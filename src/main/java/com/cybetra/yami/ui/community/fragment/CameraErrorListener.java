/*
 * Error callback for the camera view: a general camera error is only logged, and an audio
 * permission error is ignored.
 */
package com.cybetra.yami.ui.community.fragment;

import android.util.Log;

import com.cjt2325.cameralibrary.listener.ErrorListener;

class CameraErrorListener implements ErrorListener {
    final CameraFragment fragment;

    CameraErrorListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        //错误监听
        Log.i("onError", "camera error");
    }

    @Override
    public void AudioPermissionError() {
    }
}
