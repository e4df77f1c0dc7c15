package im.zego.effects;

import android.content.Context;

import im.zego.effects.callback.ZegoEffectsEventHandler;
import im.zego.effects.entity.ZegoEffectsAdvancedConfig;
import im.zego.effects.entity.ZegoEffectsBigEyesParam;
import im.zego.effects.entity.ZegoEffectsBlurParam;
import im.zego.effects.entity.ZegoEffectsChromaKeyParam;
import im.zego.effects.entity.ZegoEffectsEyesBrighteningParam;
import im.zego.effects.entity.ZegoEffectsFaceLiftingParam;
import im.zego.effects.entity.ZegoEffectsFilterParam;
import im.zego.effects.entity.ZegoEffectsLongChinParam;
import im.zego.effects.entity.ZegoEffectsMosaicParam;
import im.zego.effects.entity.ZegoEffectsNoseNarrowingParam;
import im.zego.effects.entity.ZegoEffectsRect;
import im.zego.effects.entity.ZegoEffectsRosyParam;
import im.zego.effects.entity.ZegoEffectsSharpenParam;
import im.zego.effects.entity.ZegoEffectsSmallMouthParam;
import im.zego.effects.entity.ZegoEffectsSmoothParam;
import im.zego.effects.entity.ZegoEffectsTeethWhiteningParam;
import im.zego.effects.entity.ZegoEffectsVideoFrameParam;
import im.zego.effects.entity.ZegoEffectsWhitenParam;
import im.zego.effects.enums.ZegoEffectsScaleMode;
import im.zego.effects.internal.ZegoEffectsInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Abstract entry point for the effects API; instances come only from create(), which hands back
 * whatever ZegoEffectsInternalImpl builds. The static methods below are not tied to any instance,
 * so what they set is shared rather than per object. Most effect setters return ZegoEffects so
 * calls can be chained. Frames go in three ways: an RGB byte array with an explicit length, YUV
 * planes as ByteBuffers with one stride per plane, or a texture, where processTexture returns an
 * int.
 */
public abstract class ZegoEffects {
    // ------------------------ Factory method ------------------------
    /**
     * 创建美颜实例
     * @param context context
     * @return 美颜实例
     */
    public static ZegoEffects create(String key, Context context) {
        // Passes key and context through unchanged and returns the implementation's result as is.
        // No argument is checked here, so a null key or context reaches the implementation.
        return ZegoEffectsInternalImpl.create(key, context);
    }

    // ------------------------ Static method ------------------------
    /**
     * 获取美颜特效版本号
     *
     * @return 美颜特效版本号
     */
     public static String getVersion() {
        // Needs no instance, so the version can be read before create() or after destroy().
        return ZegoEffectsInternalImpl.getVersion();
    }

    /**
     * 设置美颜功能高级属性
     * @param advancedConfig Advanced config
     */
    public static void setAdvancedConfig(ZegoEffectsAdvancedConfig advancedConfig) {
        // Applies through a static call, not to one instance. A null config is passed through
        // without a check at this level.
        ZegoEffectsInternalImpl.setAdvancedConfig(advancedConfig);
    }

    /**
     * 设置 model
     * @param data Model data.
     */
    public static void setModels(ArrayList<String> data) {
        // Reads data.size() before delegating, so a null list throws NullPointerException here. An
        // empty list is still forwarded, with a count of 0. The count is the list's size at call
        // time, for example 3 for three model paths.
        ZegoEffectsInternalImpl.setModels(data, data.size());
    }

    /**
     * 设置 resource
     * @param data Resource data.
     */
    public static void setResources(ArrayList<String> data) {
        // Reads data.size() before delegating, so a null list throws NullPointerException here. An
        // empty list is still forwarded, with a count of 0. The count always equals the list's
        // current size.
        ZegoEffectsInternalImpl.setResources(data, data.size());
    }

    // ------------------------ Initialization ------------------------
    /**
     * 初始化
     * @param width
     * @param height
     */
    public abstract void initEnv(int width, int height);

    /**
     * 反初始化
     */
    public abstract void uninitEnv();

    /**
     * 注册事件通知的回调
     * @param handler 事件通知回调实例
     */
    public abstract void setEventHandler(ZegoEffectsEventHandler handler);

    /**
     * 销毁美颜实例，清理资源
     */
    public abstract void destroy();

    // ------------------------ Pendant ------------------------
    /**
     * 设置挂件
     * @param path 挂件资源路径
     */
    public abstract ZegoEffects setPendant(String path);

    // ------------------------ Filter ------------------------
    /**
     * 设置滤镜
     * @param name 滤镜名称
     */
    public abstract ZegoEffects setFilter(String name);

    /**
     * 设置滤镜的参数
     * @param param 滤镜参数
     */
    public abstract ZegoEffects setFilterParam(ZegoEffectsFilterParam param);

    // ------------------------ Basic beauty ------------------------
    /**
     * 开启/关闭瘦脸
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableFaceLifting(boolean enable);

    /**
     * 设置瘦脸参数
     * @param param Params. See {@link ZegoEffectsFaceLiftingParam}
     */
    public abstract ZegoEffects setFaceLiftingParam(ZegoEffectsFaceLiftingParam param);

    /**
     * 开启/关闭小嘴
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableSmallMouth(boolean enable);

    /**
     * 设置小嘴参数
     * @param param Params. See {@link ZegoEffectsSmallMouthParam}
     */
    public abstract ZegoEffects setSmallMouthParam(ZegoEffectsSmallMouthParam param);

    /**
     * 开启/关闭大眼
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableBigEyes(boolean enable);

    /**
     * 设置大眼参数
     * @param param Params. See {@link ZegoEffectsBigEyesParam}
     */
    public abstract ZegoEffects setBigEyesParam(ZegoEffectsBigEyesParam param);

    /**
     * 开启/关闭亮眼
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableEyesBrightening(boolean enable);

    /**
     * 设置亮眼参数
     * @param param Params. See {@link ZegoEffectsEyesBrighteningParam}
     */
    public abstract ZegoEffects setEyesBrighteningParam(ZegoEffectsEyesBrighteningParam param);

    /**
     * 开启/关闭长下巴
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableLongChin(boolean enable);

    /**
     * 设置长下巴参数
     * @param param Params. See {@link ZegoEffectsLongChinParam}
     */
    public abstract ZegoEffects setLongChinParam(ZegoEffectsLongChinParam param);

    /**
     * 开启/关闭鼻翼变窄
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableNoseNarrowing(boolean enable);

    /**
     * 设置鼻翼变窄参数
     * @param param Params. See {@link ZegoEffectsNoseNarrowingParam}
     */
    public abstract ZegoEffects setNoseNarrowingParam(ZegoEffectsNoseNarrowingParam param);

    /**
     * 开启/关闭磨皮
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableSmooth(boolean enable);

    /**
     * 设置磨皮参数
     * @param param Params. See {@link ZegoEffectsSmoothParam}
     */
    public abstract ZegoEffects setSmoothParam(ZegoEffectsSmoothParam param);

    /**
     * 开启/关闭锐化
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableSharpen(boolean enable);

    /**
     * 设置锐化参数
     * @param param Params. See {@link ZegoEffectsSharpenParam}
     */
    public abstract ZegoEffects setSharpenParam(ZegoEffectsSharpenParam param);

    /**
     * 开启/关闭美白
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableWhiten(boolean enable);

    /**
     * 设置美白参数
     * @param param Params. See {@link ZegoEffectsWhitenParam}
     */
    public abstract ZegoEffects setWhitenParam(ZegoEffectsWhitenParam param);

    /**
     * 开启/关闭美牙
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableTeethWhitening(boolean enable);

    /**
     * 设置美牙参数
     * @param param Params. See {@link ZegoEffectsTeethWhiteningParam}
     */
    public abstract ZegoEffects setTeethWhiteningParam(ZegoEffectsTeethWhiteningParam param);

    /**
     * 开启/关闭腮红
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableRosy(boolean enable);

    /**
     * 设置腮红参数
     * @param param Params. See {@link ZegoEffectsRosyParam}
     */
    public abstract ZegoEffects setRosyParam(ZegoEffectsRosyParam param);

    // ------------------------ Background ------------------------
    /**
     * 开启/关闭人像分割
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enablePortraitSegmentation(boolean enable);

    /**
     * 开启/关闭人像分割背景虚化
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enablePortraitSegmentationBackgroundBlur(boolean enable);

    /**
     * 设置人像分割背景虚化参数
     * @param param Params. See {@link ZegoEffectsBlurParam}
     */
    public abstract ZegoEffects setPortraitSegmentationBackgroundBlurParam(ZegoEffectsBlurParam param);

    /**
     * 开启/关闭人像分割背景马赛克
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enablePortraitSegmentationBackgroundMosaic(boolean enable);

    /**
     * 设置人像分割背景马赛克参数
     * @param param Params. See {@link ZegoEffectsMosaicParam}
     */
    public abstract ZegoEffects setPortraitSegmentationBackgroundMosaicParam(ZegoEffectsMosaicParam param);

    /**
     * 开启/关闭人像分割背景替换
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enablePortraitSegmentationBackground(boolean enable);

    /**
     * 设置人像分割背景文件路径
     * @param path 背景文件路径
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setPortraitSegmentationBackgroundPath(String path, ZegoEffectsScaleMode mode);

    /**
     * 设置人像分割背景
     * @param buffer 背景 buffer
     * @param length buffer 长度
     * @param param Param of the video frame. See {@link ZegoEffectsVideoFrameParam}
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setPortraitSegmentationBackgroundBuffer(byte[] buffer, int length, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode mode);

    /**
     * 设置人像分割背景纹理
     * @param texture 背景纹理
     * @param param Param of the video frame. See {@link ZegoEffectsVideoFrameParam}
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setPortraitSegmentationBackgroundTexture(int texture, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode mode);

    /**
     * 设置人像分割前景位置坐标
     * @param rect 前景范围
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setPortraitSegmentationForegroundPosition(ZegoEffectsRect rect);

    /**
     * 开启/关闭绿幕抠像
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableChromaKey(boolean enable);

    /**
     * 设置绿幕抠像参数
     * @param param Params. See {@link ZegoEffectsChromaKeyParam}
     */
    public abstract ZegoEffects setChromaKeyParam(ZegoEffectsChromaKeyParam param);

    /**
     * 开启/关闭绿幕抠像背景虚化
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableChromaKeyBackgroundBlur(boolean enable);

    /**
     * 设置绿幕抠像背景虚化参数
     * @param param Params. See {@link ZegoEffectsBlurParam}
     */
    public abstract ZegoEffects setChromaKeyBackgroundBlurParam(ZegoEffectsBlurParam param);

    /**
     * 开启/关闭绿幕抠像背景马赛克
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableChromaKeyBackgroundMosaic(boolean enable);

    /**
     * 设置绿幕抠像背景马赛克参数
     * @param param Params. See {@link ZegoEffectsMosaicParam}
     */
    public abstract ZegoEffects setChromaKeyBackgroundMosaicParam(ZegoEffectsMosaicParam param);

    /**
     * 开启/关闭绿幕抠像背景替换
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableChromaKeyBackground(boolean enable);

    /**
     * 设置绿幕抠像背景路径
     * @param path 背景路径
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setChromaKeyBackgroundPath(String path, ZegoEffectsScaleMode mode);

    /**
     * 设置绿幕抠像背景 buffer
     * @param buffer 背景 buffer
     * @param length buffer 长度
     * @param param 绿幕抠图背景帧参数
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setChromaKeyBackgroundBuffer(byte[] buffer, int length, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode mode);

    /**
     * 设置绿幕抠像背景纹理
     * @param texture 背景纹理
     * @param param 绿幕抠图背景帧参数
     * @param mode 背景拉伸模式
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setChromaKeyBackgroundTexture(int texture, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode mode);

    /**
     * 设置绿幕抠像前景位置坐标
     * @param rect 前景范围
     * @return ZegoEffects instance
     */
    public abstract ZegoEffects setChromaKeyForegroundPosition(ZegoEffectsRect rect);

    // ------------------------ Beauty processing ------------------------
    /**
     * 开启/关闭人脸检测
     * @param enable true:开启，false: 关闭
     */
    public abstract ZegoEffects enableFaceDetection(boolean enable);

    /**
     * 处理视频帧数据
     * @param data buffer 地址
     * @param length 缓存区长度
     * @param param Param of the video frame. See {@link ZegoEffectsVideoFrameParam}
     */
    public abstract void processImageBufferRGB(byte[] data, int length, ZegoEffectsVideoFrameParam param);

    /**
     * 处理视频帧数据
     * @param data buffer 地址
     * @param stride 行宽
     * @param param Param of the video frame. See {@link ZegoEffectsVideoFrameParam}
     */
    public abstract void processImageBufferYUV(ByteBuffer[] data, int[] stride, ZegoEffectsVideoFrameParam param);

    /**
     * 处理视频帧数据
     * @param texture texture
     * @param param Param of the video frame. See {@link ZegoEffectsVideoFrameParam}
     */
    public abstract int processTexture(int texture, ZegoEffectsVideoFrameParam param);

}
