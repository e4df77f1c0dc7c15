/*
 * Declares the static native entry points that the Java wrapper calls. JNI resolves them from the
 * ZegoEffects library that ZegoEffectsInternalImpl loads in its static initializer, and calling
 * one before that library is loaded throws UnsatisfiedLinkError. Most take a trailing long effects
 * argument, the handle create returns, to pick the engine instance. create, getVersionJni,
 * setAdvancedConfig, setModels and setResources take no handle and act globally. Parameter objects
 * never cross this boundary except the advanced config: the wrapper flattens everything else into
 * ints, floats, strings, byte arrays and ByteBuffers first.
 */
package im.zego.effects.internal;

import im.zego.effects.entity.ZegoEffectsAdvancedConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Holds only static native declarations and keeps no Java state of its own.
 */
public final class ZegoEffectsJniAPI {
    /**
     * The returned long becomes the wrapper's handleAdd and its key in objectMap.
     */
    public static native long create(String appID);
    /**
     * Every enable method takes the flag first and the engine handle last, matching the calls in
     * ZegoEffectsInternalImpl.
     */
    public static native void enableBigEyes(boolean enable,long effects);
    public static native void enableChromaKey(boolean enable,long effects);
    public static native void enableChromaKeyBackground(boolean enable,long effects);
    public static native void enableChromaKeyBackgroundBlur(boolean enable,long effects);
    public static native void enableChromaKeyBackgroundMosaic(boolean enable,long effects);
    public static native void enableEyesBrightening(boolean enable,long effects);
    public static native void enableFaceDetection(boolean enable,long effects);
    public static native void enableFaceLifting(boolean enable,long effects);
    public static native void enableLongChin(boolean enable,long effects);
    public static native void enableNoseNarrowing(boolean enable,long effects);
    public static native void enablePortraitSegmentation(boolean enable,long effects);
    public static native void enablePortraitSegmentationBackground(boolean enable,long effects);
    public static native void enablePortraitSegmentationBackgroundBlur(boolean enable,long effects);
    public static native void enablePortraitSegmentationBackgroundMosaic(boolean enable,long effects);
    public static native void enableRosy(boolean enable,long effects);
    public static native void enableSharpen(boolean enable,long effects);
    public static native void enableSmallMouth(boolean enable,long effects);
    public static native void enableSmooth(boolean enable,long effects);
    public static native void enableTeethWhitening(boolean enable,long effects);
    public static native void enableWhiten(boolean enable,long effects);
    /**
     * Takes no handle, so the wrapper can call it statically without an instance.
     */
    public static native String getVersionJni();
    /**
     * Receives the width and height passed to the wrapper's initEnv.
     */
    public static native void initEnv(int width,int height,long effects);
    /**
     * Receives the RGB byte array and its stated size, with the width, height and the format
     * enum's int value.
     */
    public static native void processImage(byte[] buffer, int bufferSize, int width, int height, int format, long effects);
    /**
     * Its int result is what the wrapper's processTexture returns to the caller.
     */
    public static native int processImage2(int textureID, int width, int height, int format, long effects);
    /**
     * Takes parallel arrays of plane buffers and strides, passed through from
     * processImageBufferYUV.
     */
    public static native void processImageYUV(ByteBuffer[] byteBuffers, int[] strides, int width, int height, int format, long effects);
    /**
     * Called only after the wrapper has removed the handle from objectMap and cleared the event
     * handler it owned.
     */
    public static native void destroy(long effects);
    /**
     * Called together with registerOnFaceDetectionResultCallback, and only from the first
     * setEventHandler call that installs a handler.
     */
    public static native void registerOnErrorCallback(long effects);
    public static native void registerOnFaceDetectionResultCallback(long effects);
    public static native void uninitEnv(long effects);
    /**
     * Receives both the config object and the semicolon-separated key=value string built from its
     * map.
     */
    public static native void setAdvancedConfig(ZegoEffectsAdvancedConfig engineConfig, String advancedConfig);
    /**
     * Global like setResources: a list of file paths plus a channel, with no engine handle.
     */
    public static native void setModels(ArrayList<String> modelFiles, int channel);
    public static native void setResources(ArrayList<String> filiePaths, int channel);
    /**
     * Intensity setters take one int and the handle. The wrapper reads that int from the param
     * object's intensity field.
     */
    public static native void setBigEyesParam(int intensity,long effects);
    public static native void setChromaKeyBackgroundBlurParam(int intensity,long effects);
    /**
     * Argument order is buffer, size, format, width, height, scaleMode, handle. The wrapper's
     * frame param is unpacked to fit this order.
     */
    public static native void setChromaKeyBackgroundBuffer(byte[] buffer,int bufferSize,int format,int width,int height,int scaleMode,long effects);
    public static native void setChromaKeyBackgroundMosaicParam(int intensity,int type,long effects);
    /**
     * Scale mode comes before the resource path, the reverse of the wrapper method's parameters.
     */
    public static native void setChromaKeyBackgroundPath(int scaleMode,String resourcePath,long effects);
    public static native void setChromaKeyBackgroundTexture(int textureID,int format,int width,int height,int scaleMode,long effects);
    /**
     * The foreground rectangle arrives as four separate ints rather than an object.
     */
    public static native void setChromaKeyForegroundPosition(int x,int y,int width,int height,long effects);
    public static native void setChromaKeyParam(float similarity,float smoothness,int keycolor,int opacity,int borderSize,long effects);
    /**
     * The makeup setters come in pairs: one takes a resource path, the other an int intensity, and
     * each also takes the handle.
     */
    public static native void setCheek(String path,long effects);
    public static native void setCheekParam(int intensity,long effects);
    public static native void setEyelash(String path,long effects);
    public static native void setEyelashParam(int intensity,long effects);
    public static native void setEyeliner(String path,long effects);
    public static native void setEyelinerParam(int intensity,long effects);
    public static native void setEyesBrighteningParam(int intensity,long effects);
    public static native void setEyeshadow(String path,long effects);
    public static native void setEyeshadowParam(int intensity,long effects);
    public static native void setFaceLiftingParam(int intensity,long effects);
    public static native void setFilterParam(int intensity,long effects);
    public static native void setLipstickParam(int intensity,long effects);
    public static native void setLongChinParam(int intensity,long effects);
    public static native void setNoseNarrowingParam(int intensity,long effects);
    public static native void setPendant(String path,long effects);
    public static native void setPortraitSegmentationBackgroundBlurParam(int intensity,long effects);
    public static native void setPortraitSegmentationBackgroundBuffer(byte[] buffer,int bufferSize,int format,int width,int height,int scaleMode,long effects);
    public static native void setPortraitSegmentationBackgroundMosaicParam(int intensity,int type,long effects);
    public static native void setPortraitSegmentationBackgroundPath(int scaleMode,String resourcePath,long effects);
    public static native void setPortraitSegmentationBackgroundTexture(int textureID,int format,int width,int height,int scaleMode,long effects);
    public static native void setPortraitSegmentationForegroundPosition(int x,int y,int width,int height,long effects);
    public static native void setRosyParam(int intensity,long effects);
    public static native void setSharpenParam(int intensity,long effects);
    public static native void setSmallMouthParam(int intensity,long effects);
    public static native void setSmoothParam(int intensity,long effects);
    public static native void setTeethWhiteningParam(int intensity,long effects);
    /**
     * Takes the filter as a resource path string, as setPendant and setLipstick do.
     */
    public static native void setFilter(String resourcePath,long effects);
    public static native void setLipstick(String resourcePath,long effects);
    public static native void setWhitenParam(int intensity,long effects);

}
