// Stand-in for CameraLibrary (com.cjt2325.cameralibrary); the camera is a device, so this is a plain stand-in: a photo taken or a video recorded.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
