// Stand-in for the Aliyun real-person face verification SDK (ZIM): wanted camera preview size (com.aliyun.aliyunface.camera.preview.PreviewConfig).
package com.aliyun.aliyunface.camera.preview;

public class PreviewConfig {
    public int width;
    public int height;
}
