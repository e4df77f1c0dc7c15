/*
 * Wraps a native effects engine behind the ZegoEffects API. create asks the native layer for a
 * handle, and the constructor records it in a shared map from handle to wrapper. Every instance
 * method then forwards its arguments plus that handle to a static native method, unpacking
 * parameter objects into plain ints, floats and enum values first. The fluent enable and set
 * methods return this so calls can be chained. Library loading, the advanced config, resources,
 * models and the event handler are static and shared by all instances. destroy unregisters the
 * handle, clears the event handler if this instance installed it, and then releases the native
 * object.
 */
package im.zego.effects.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.zego.effects.ZegoEffects;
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
import im.zego.effects.internal.util.ZegoEffectsLogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ZegoEffectsInternalImpl extends ZegoEffects {


    /**
     * Native engine handle returned by ZegoEffectsJniAPI.create, and -1 only until the constructor
     * assigns it. It is the last argument of every per-instance native call and this instance's
     * key in objectMap.
     */
    private long handleAdd = -1;
    /**
     * Shared by all instances. It is set by the first non-null setEventHandler call and cleared by
     * destroy on the instance recorded in eventHandlerHandle.
     */
    public static ZegoEffectsEventHandler eventHandler;
    /**
     * Handle of the instance that installed eventHandler, or -1 when none has. destroy compares
     * its own handle against this to decide whether to clear the handler.
     */
    private static long eventHandlerHandle = -1;
    /**
     * Replaced by a new main-looper Handler on every construction, so all instances share the one
     * made last.
     */
    public static Handler mUIHandler;
    /**
     * Last config passed to setAdvancedConfig, or a fresh default if null was passed. It stays
     * null until that method first runs.
     */
    private static ZegoEffectsAdvancedConfig mEngineConfig;
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MiB.
     */
    private int logSize = 1024 * 1024 * 20;
    public Context mContext;

    /**
     * Maps each native handle to its wrapper so getZegoEffects can find an instance from a handle
     * alone. Entries are added in the constructor and removed in destroy. A concurrent map lets
     * lookups and updates from different threads proceed without extra locking.
     */
    public static ConcurrentMap<Long, ZegoEffects> objectMap = new ConcurrentHashMap<>();

    /** Load the native library */
    private static volatile boolean hasSoLoaded = false;
    static{
        // Runs once, when the class is initialized. Only UnsatisfiedLinkError is caught: it is
        // logged and recorded in hasSoLoaded instead of failing class initialization. A native
        // call made after such a failure throws UnsatisfiedLinkError at that point.
        try{
            System.loadLibrary("ZegoEffects");
            hasSoLoaded = true;
        }catch (UnsatisfiedLinkError e){
            Log.e("ZEGO", "load ZegoEffects native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * Private, so instances come only from create. Registering in objectMap here makes the handle
     * findable through getZegoEffects as soon as the wrapper exists. A second wrapper built with
     * the same handle would replace the first entry, since put overwrites.
     */
    private ZegoEffectsInternalImpl(final long handle, final Context context) {
        this.handleAdd = handle;
        mUIHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        objectMap.put(handle, this);
    }

    /**
     * Gives the log utility its context before the native engine is created, then wraps the
     * returned handle, which becomes this wrapper's key in objectMap.
     */
    public static ZegoEffects create(String appID, final Context context){
        ZegoEffectsLogUtil.setContext(context);
        final long handle = ZegoEffectsJniAPI.create(appID);
        return new ZegoEffectsInternalImpl(handle, context);
    }

    /**
     * Static and needs no instance. It only requires the native library to be loaded.
     */
    public static String getVersion() {
        return ZegoEffectsJniAPI.getVersionJni();
    }

    /**
     * Returns null for a handle that was never registered or whose instance has already been
     * destroyed, because destroy removes the entry.
     */
    public static ZegoEffects getZegoEffects(final long handle){
        return objectMap.get(handle);
    }

    /**
     * Global, not tied to any instance: both the stored config object and a flattened string of
     * its advanced settings go to native code with no handle. A null argument is replaced by a
     * default config, so mEngineConfig is never null after this call.
     */
    public static void setAdvancedConfig(ZegoEffectsAdvancedConfig config){
        if (config != null){
            mEngineConfig = config;
        }else{
            mEngineConfig = new ZegoEffectsAdvancedConfig();
        }
        // Stays empty when the map is null or has no entries, so native code then receives an
        // empty string.
        String configs = "";
        final HashMap<String, String>  adConf = mEngineConfig.advancedConfig;
        if (adConf != null) {
            // Each entry becomes key=value followed by a semicolon. For example, {a=1, b=2} gives
            // "a=1;b=2;", in HashMap iteration order, which is not fixed. A null value is
            // concatenated as the text "null".
            for (String key : adConf.keySet()){
                configs = configs + key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }
        ZegoEffectsJniAPI.setAdvancedConfig(mEngineConfig, configs);
    }

    /**
     * Static: the path list and channel go straight to native code with no handle.
     */
    public static void setResources(ArrayList<String> filiePaths, int channel){
        ZegoEffectsJniAPI.setResources(filiePaths,channel);
    }

    /**
     * Same shape as setResources: static, with no handle, passing the list and channel through
     * unchanged.
     */
    public static void setModels(ArrayList<String> modelFiles, int channel){
        ZegoEffectsJniAPI.setModels(modelFiles,channel);
    }

    /**
     * Removes the map entry first, so getZegoEffects stops returning this wrapper. It then drops
     * the shared event handler only if this instance installed it, letting another instance set
     * one later, and frees the native handle last. handleAdd is not reset, so later calls on this
     * object still pass the old handle.
     */
    @Override
    public void destroy() {
        objectMap.remove(handleAdd);
        if (eventHandlerHandle == handleAdd) {
            eventHandler = null;
            eventHandlerHandle = -1;
        }
        ZegoEffectsJniAPI.destroy(handleAdd);
    }

    /**
     * Each enable method passes the flag and this handle to its native counterpart and returns
     * this for chaining. The same shape repeats through enableWhiten.
     */
    @Override
    public ZegoEffects enableBigEyes(boolean enable) {
        ZegoEffectsJniAPI.enableBigEyes(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableChromaKey(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKey(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableChromaKeyBackground(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKeyBackground(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableChromaKeyBackgroundBlur(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKeyBackgroundBlur(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableChromaKeyBackgroundMosaic(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKeyBackgroundMosaic(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableEyesBrightening(boolean enable) {
        ZegoEffectsJniAPI.enableEyesBrightening(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableFaceDetection(boolean enable) {
        ZegoEffectsJniAPI.enableFaceDetection(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableFaceLifting(boolean enable) {
        ZegoEffectsJniAPI.enableFaceLifting(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableLongChin(boolean enable) {
        ZegoEffectsJniAPI.enableLongChin(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableNoseNarrowing(boolean enable) {
        ZegoEffectsJniAPI.enableNoseNarrowing(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enablePortraitSegmentation(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentation(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enablePortraitSegmentationBackground(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentationBackground(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enablePortraitSegmentationBackgroundBlur(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentationBackgroundBlur(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enablePortraitSegmentationBackgroundMosaic(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentationBackgroundMosaic(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableRosy(boolean enable) {
        ZegoEffectsJniAPI.enableRosy(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableSharpen(boolean enable) {
        ZegoEffectsJniAPI.enableSharpen(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableSmallMouth(boolean enable) {
        ZegoEffectsJniAPI.enableSmallMouth(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableSmooth(boolean enable) {
        ZegoEffectsJniAPI.enableSmooth(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableTeethWhitening(boolean enable) {
        ZegoEffectsJniAPI.enableTeethWhitening(enable, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects enableWhiten(boolean enable) {
        ZegoEffectsJniAPI.enableWhiten(enable, handleAdd);
        return this;
    }

    @Override
    public void initEnv(int width, int height) {
        // Width and height travel with the handle. uninitEnv later passes only the handle.
        ZegoEffectsJniAPI.initEnv(width, height, handleAdd);
    }

    @Override
    public void processImageBufferRGB(byte[] buffer, int bufferSize, ZegoEffectsVideoFrameParam param) {
        // The format enum is turned into its int value. A null param throws NullPointerException
        // before any native call is made.
        ZegoEffectsJniAPI.processImage(buffer, bufferSize, param.getWidth(), param.getHeight(), param.getFormat().value(), handleAdd);
    }

    @Override
    public void processImageBufferYUV(ByteBuffer[] byteBuffers, int[] strides, ZegoEffectsVideoFrameParam param) {
        // The plane buffers and their strides are passed through as given, and their lengths are
        // not compared here.
        ZegoEffectsJniAPI.processImageYUV(byteBuffers, strides, param.getWidth(), param.getHeight(), param.getFormat().value(), handleAdd);
    }

    @Override
    public int processTexture(int textureID, ZegoEffectsVideoFrameParam param) {
        // Returns the int from processImage2 unchanged. This is the only processing call here that
        // yields a value.
        return ZegoEffectsJniAPI.processImage2(textureID, param.getWidth(), param.getHeight(), param.getFormat().value(), handleAdd);
    }

    /**
     * Each set...Param method copies public fields from its param object into native arguments and
     * returns this. A null param throws NullPointerException at the field access.
     */
    @Override
    public ZegoEffects setBigEyesParam(ZegoEffectsBigEyesParam param) {
        ZegoEffectsJniAPI.setBigEyesParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyBackgroundBlurParam(ZegoEffectsBlurParam param) {
        ZegoEffectsJniAPI.setChromaKeyBackgroundBlurParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyBackgroundBuffer(byte[] buffer, int bufferSize, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode scaleMode) {
        // The native order here is format, width, height, unlike processImageBufferRGB, which
        // passes width, height, format.
        ZegoEffectsJniAPI.setChromaKeyBackgroundBuffer(buffer, bufferSize, param.getFormat().value(), param.getWidth(), param.getHeight(), scaleMode.value(), handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyBackgroundMosaicParam(ZegoEffectsMosaicParam param) {
        // The mosaic type enum is sent as its int value, next to the intensity.
        ZegoEffectsJniAPI.setChromaKeyBackgroundMosaicParam(param.intensity, param.type.value(), handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyBackgroundPath(String resourcePath, ZegoEffectsScaleMode scaleMode) {
        // The native signature takes scaleMode before the path, the reverse of this method's
        // parameter order.
        ZegoEffectsJniAPI.setChromaKeyBackgroundPath(scaleMode.value(), resourcePath, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyBackgroundTexture(int textureID, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode scaleMode) {
        // As with the buffer variant, format comes before width and height, and the scale mode is
        // sent as its int value.
        ZegoEffectsJniAPI.setChromaKeyBackgroundTexture(textureID, param.getFormat().value(), param.getWidth(),param.getHeight(),scaleMode.value(), handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyForegroundPosition(ZegoEffectsRect rect) {
        // The rect is split into four separate ints: x, y, width, height.
        ZegoEffectsJniAPI.setChromaKeyForegroundPosition(rect.x, rect.y, rect.width, rect.height, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setChromaKeyParam(ZegoEffectsChromaKeyParam param) {
        ZegoEffectsJniAPI.setChromaKeyParam(param.similarity, param.smoothness, param.opacity, param.keyColor, param.borderSize, handleAdd);
        return this;
    }

    /**
     * Only the first non-null handler is kept, because eventHandler is static and checked for
     * null. Later calls change nothing, whether they come from another instance or pass null,
     * until the instance that set it is destroyed, which clears it. The
     * native error and face-detection callbacks are registered only for the handle of the instance
     * that made that first call.
     */
    @Override
    public void setEventHandler(ZegoEffectsEventHandler handler) {
        if (eventHandler == null && handler != null) {
            eventHandler = handler;
            eventHandlerHandle = handleAdd;
            ZegoEffectsJniAPI.registerOnErrorCallback(handleAdd);
            ZegoEffectsJniAPI.registerOnFaceDetectionResultCallback(handleAdd);
        }
    }

    @Override
    public ZegoEffects setEyesBrighteningParam(ZegoEffectsEyesBrighteningParam param) {
        ZegoEffectsJniAPI.setEyesBrighteningParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setFaceLiftingParam(ZegoEffectsFaceLiftingParam param) {
        ZegoEffectsJniAPI.setFaceLiftingParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setFilter(String filter) {
        // The filter string is passed through unchanged, with no null or empty check.
        ZegoEffectsJniAPI.setFilter(filter, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setFilterParam(ZegoEffectsFilterParam param) {
        ZegoEffectsJniAPI.setFilterParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setLongChinParam(ZegoEffectsLongChinParam param) {
        ZegoEffectsJniAPI.setLongChinParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setNoseNarrowingParam(ZegoEffectsNoseNarrowingParam param) {
        ZegoEffectsJniAPI.setNoseNarrowingParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPendant(String pendant) {
        // Like setFilter, the pendant string goes to native code unchecked.
        ZegoEffectsJniAPI.setPendant(pendant, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationBackgroundBlurParam(ZegoEffectsBlurParam param) {
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundBlurParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationBackgroundBuffer(byte[] buffer, int bufferSize,ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode scaleMode) {
        // Mirrors setChromaKeyBackgroundBuffer, with the same argument order of format, width,
        // height, scaleMode.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundBuffer(buffer, bufferSize, param.getFormat().value(), param.getWidth(), param.getHeight(), scaleMode.value(), handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationBackgroundMosaicParam(ZegoEffectsMosaicParam param) {
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundMosaicParam(param.intensity, param.type.value(), handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationBackgroundPath(String resourcePath, ZegoEffectsScaleMode scaleMode) {
        // As in the chroma-key version, scaleMode precedes the path in the native call.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundPath(scaleMode.value(), resourcePath, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationBackgroundTexture(int textureID, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode scaleMode) {
        // Same argument order as setChromaKeyBackgroundTexture.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundTexture(textureID, param.getFormat().value(), param.getWidth(), param.getHeight(), scaleMode.value() ,handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setPortraitSegmentationForegroundPosition(ZegoEffectsRect rect) {
        // The rect fields are passed as x, y, width, height, as for the chroma-key foreground.
        ZegoEffectsJniAPI.setPortraitSegmentationForegroundPosition(rect.x, rect.y, rect.width, rect.height, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setRosyParam(ZegoEffectsRosyParam param) {
        ZegoEffectsJniAPI.setRosyParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setSharpenParam(ZegoEffectsSharpenParam param) {
        ZegoEffectsJniAPI.setSharpenParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setSmallMouthParam(ZegoEffectsSmallMouthParam param) {
        ZegoEffectsJniAPI.setSmallMouthParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setSmoothParam(ZegoEffectsSmoothParam param) {
        ZegoEffectsJniAPI.setSmoothParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setTeethWhiteningParam(ZegoEffectsTeethWhiteningParam param) {
        ZegoEffectsJniAPI.setTeethWhiteningParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public ZegoEffects setWhitenParam(ZegoEffectsWhitenParam param) {
        ZegoEffectsJniAPI.setWhitenParam(param.intensity, handleAdd);
        return this;
    }

    @Override
    public void uninitEnv() {
        // Leaves objectMap and the event handler untouched. Only destroy changes those.
        ZegoEffectsJniAPI.uninitEnv(handleAdd);
    }

}
