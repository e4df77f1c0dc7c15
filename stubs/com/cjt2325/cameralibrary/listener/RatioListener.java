// Stand-in for CameraLibrary (com.cjt2325.cameralibrary); the camera is a device, so this is a plain stand-in: the ratio button was pressed.
package com.cjt2325.cameralibrary.listener;

public interface RatioListener {
    void onRatioChange();
}
