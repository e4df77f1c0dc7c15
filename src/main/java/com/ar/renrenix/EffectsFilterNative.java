package com.ar.renrenix;

/**
 * 滤镜功能
 *
 */
public class EffectsFilterNative {

    /**
     * Never assigned from Java. By the docs, createInstance makes the handle and destroyInstance
     * frees it. This class has no loadLibrary block of its own, so areffects must already be
     * loaded through another class before any call here, or it throws UnsatisfiedLinkError.
     */
    private long nativeHandle;

    /**
     * 创建滤镜功能对应的 handle
     */
    public native int createInstance();


    /**
     * 销毁滤镜功能对应的 handle
     */
    public native void destroyInstance();


    public native int setStyle(final String style);


    /**
     * 设置滤镜对应的参数
     *
     * @param param 参数类型
     * @param value
     * @return 0 表示成功 其他值表示失败
     */
    public native int setParam(int param, float value);


    /**
     * 滤镜处理纹理，
     *
     * @param textureId 纹理 id
     * @param width 宽度
     * @param height 高度
     * @param pixelFormat 纹理格式
     * @return 0 表示成功 其他值表示失败
     */
    public native int processTexture(
            int textureId,
            int width,
            int height,
            int pixelFormat);

    /**
     * 滤镜处理byte[]，
     *
     * @param data 数据
     * @param width 宽度
     * @param height 高度
     * @param pixelFormat 输入格式
     * @param output 输出数据
     * @param pixelFormatOutput 输出格式
     * @return 0 表示成功 其他值表示失败
     */
    public native int processBuffer(
            byte[] data,
            int width,
            int height,
            int pixelFormat,
            byte[] output,
            int pixelFormatOutput);


    /**
     * 滤镜处texture并返回对应的图像buffer，
     * 输入为 texture 格式，输出为数组格式
     * @param textureId 纹理 id
     * @param width 宽度
     * @param height 高度
     * @param pixelFormatIn 纹理格式
     * @return 0 表示成功 其他值表示失败
     */
    public native int processTextureAndOutputBuffer(final int textureId /* in */,
                                                    final int width /* in */,
                                                    final int height /* in */,
                                                    final int pixelFormatIn /* in */,
                                                    final byte[] bufferOut /* out */,
                                                    final int pixelFormatOut /* in */);
}
