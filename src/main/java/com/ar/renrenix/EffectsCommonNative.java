package com.ar.renrenix;

/**
 * Static native helpers for colour conversion and rotation, plus tracking flags. MULTI_THREAD is
 * 0, so OR-ing it adds nothing; multi-thread is what you get whenever the SINGLE_THREAD bit (2^16)
 * is absent.
 */
public class EffectsCommonNative {

    static {
        // Same library as the other Effects classes. Loading it again from here is ignored once it
        // is already loaded.
        System.loadLibrary("areffects");
    }

    /**
     * 颜色空间转换
     * @param srcBuffer 源颜色空间buffer
     * @param destBuffer 目标颜色空间buffer
     * @param format 目标颜色空间格式
     * @return 0 表示成功，其他失败
     */
    public static native int stColorConvert(
            byte[] srcBuffer,
            byte[] destBuffer,
            int width,
            int height,
            int format);

    /**
     * 旋转图像
     * @param srcBuffer 源图像buffer
     * @param destBuffer 目标旋转图像后的buffer
     * @param width
     * @param height
     * @param format 图像像素格式
     * @param orientation 旋转角度
     * @return 0 表示成功，其他失败
     */
    public static native int stImageRotate(byte[] srcBuffer,
                                      byte [] destBuffer,
                                      int width,
                                      int height,
                                      int format,
                                      int orientation);

    // 多线程模式
    public static final int ST_MOBILE_TRACKING_MULTI_THREAD        = 0x00000000;

    // 单线程模式
    public static final int ST_MOBILE_TRACKING_SINGLE_THREAD       = 0x00010000;

    // 开启人脸动作检测
    public static final int ST_MOBILE_TRACKING_ENABLE_FACE_ACTION   = 0x00000020;

    // 防抖动
    public static final int ST_MOBILE_TRACKING_ENABLE_DEBOUNCE      = 0x00000010;
}
