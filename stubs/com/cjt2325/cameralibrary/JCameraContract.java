// Stand-in for CameraLibrary (com.cjt2325.cameralibrary); the camera is a device, so this is a plain stand-in: the screen that hosts a JCameraView.
package com.cjt2325.cameralibrary;

public interface JCameraContract {
    /** A recording stopped too soon to keep. */
    void recordShort();

    /** A recording has started. */
    void recordStart();
}
