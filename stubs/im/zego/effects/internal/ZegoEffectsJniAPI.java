// Stand-in for the JNI entry points of the Zego Effects beauty SDK (im.zego.effects.internal.ZegoEffectsJniAPI), whose
// native library (libZegoEffects) can't be had here. Plain Java, loads no native code: create hands out an engine
// handle; the beauty licence is never validated, so no effect is applied (a processed texture is the input texture)
// and the enable/param setters change nothing. The first commit's ZegoEffects / ZegoEffectsInternalImpl run on it.
package im.zego.effects.internal;

import im.zego.effects.entity.ZegoEffectsAdvancedConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ZegoEffectsJniAPI {
    private static final AtomicLong nextHandle = new AtomicLong();

    public static long create(String appID) {
        return nextHandle.incrementAndGet();
    }

    public static void enableBigEyes(boolean enable,long effects) {}
    public static void enableChromaKey(boolean enable,long effects) {}
    public static void enableChromaKeyBackground(boolean enable,long effects) {}
    public static void enableChromaKeyBackgroundBlur(boolean enable,long effects) {}
    public static void enableChromaKeyBackgroundMosaic(boolean enable,long effects) {}
    public static void enableEyesBrightening(boolean enable,long effects) {}
    public static void enableFaceDetection(boolean enable,long effects) {}
    public static void enableFaceLifting(boolean enable,long effects) {}
    public static void enableLongChin(boolean enable,long effects) {}
    public static void enableNoseNarrowing(boolean enable,long effects) {}
    public static void enablePortraitSegmentation(boolean enable,long effects) {}
    public static void enablePortraitSegmentationBackground(boolean enable,long effects) {}
    public static void enablePortraitSegmentationBackgroundBlur(boolean enable,long effects) {}
    public static void enablePortraitSegmentationBackgroundMosaic(boolean enable,long effects) {}
    public static void enableRosy(boolean enable,long effects) {}
    public static void enableSharpen(boolean enable,long effects) {}
    public static void enableSmallMouth(boolean enable,long effects) {}
    public static void enableSmooth(boolean enable,long effects) {}
    public static void enableTeethWhitening(boolean enable,long effects) {}
    public static void enableWhiten(boolean enable,long effects) {}
    public static String getVersionJni() {
        return "stand-in";
    }

    public static void initEnv(int width,int height,long effects) {}
    public static void processImage(byte[] buffer, int bufferSize, int width, int height, int format, long effects) {}
    public static int processImage2(int textureID, int width, int height, int format, long effects) {
        return textureID;   // effects stay off: the frame goes out as it came in
    }

    public static void processImageYUV(ByteBuffer[] byteBuffers, int[] strides, int width, int height, int format, long effects) {}
    public static void destroy(long effects) {}
    public static void registerOnErrorCallback(long effects) {}
    public static void registerOnFaceDetectionResultCallback(long effects) {}
    public static void uninitEnv(long effects) {}
    public static void setAdvancedConfig(ZegoEffectsAdvancedConfig engineConfig, String advancedConfig) {}
    public static void setModels(ArrayList<String> modelFiles, int channel) {}
    public static void setResources(ArrayList<String> filiePaths, int channel) {}
    public static void setBigEyesParam(int intensity,long effects) {}
    public static void setChromaKeyBackgroundBlurParam(int intensity,long effects) {}
    public static void setChromaKeyBackgroundBuffer(byte[] buffer,int bufferSize,int format,int width,int height,int scaleMode,long effects) {}
    public static void setChromaKeyBackgroundMosaicParam(int intensity,int type,long effects) {}
    public static void setChromaKeyBackgroundPath(int scaleMode,String resourcePath,long effects) {}
    public static void setChromaKeyBackgroundTexture(int textureID,int format,int width,int height,int scaleMode,long effects) {}
    public static void setChromaKeyForegroundPosition(int x,int y,int width,int height,long effects) {}
    public static void setChromaKeyParam(float similarity,float smoothness,int keycolor,int opacity,int borderSize,long effects) {}
    public static void setEyesBrighteningParam(int intensity,long effects) {}
    public static void setFaceLiftingParam(int intensity,long effects) {}
    public static void setFilterParam(int intensity,long effects) {}
    public static void setLongChinParam(int intensity,long effects) {}
    public static void setNoseNarrowingParam(int intensity,long effects) {}
    public static void setPendant(String path,long effects) {}
    public static void setPortraitSegmentationBackgroundBlurParam(int intensity,long effects) {}
    public static void setPortraitSegmentationBackgroundBuffer(byte[] buffer,int bufferSize,int format,int width,int height,int scaleMode,long effects) {}
    public static void setPortraitSegmentationBackgroundMosaicParam(int intensity,int type,long effects) {}
    public static void setPortraitSegmentationBackgroundPath(int scaleMode,String resourcePath,long effects) {}
    public static void setPortraitSegmentationBackgroundTexture(int textureID,int format,int width,int height,int scaleMode,long effects) {}
    public static void setPortraitSegmentationForegroundPosition(int x,int y,int width,int height,long effects) {}
    public static void setRosyParam(int intensity,long effects) {}
    public static void setSharpenParam(int intensity,long effects) {}
    public static void setSmallMouthParam(int intensity,long effects) {}
    public static void setSmoothParam(int intensity,long effects) {}
    public static void setTeethWhiteningParam(int intensity,long effects) {}
    public static void setFilter(String resourcePath,long effects) {}
    public static void setWhitenParam(int intensity,long effects) {}
}
