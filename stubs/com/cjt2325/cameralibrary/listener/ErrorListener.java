// Stand-in for CameraLibrary (com.cjt2325.cameralibrary); the camera is a device, so this is a plain stand-in: camera errors.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
