/*
 * Runs a per-frame face-effects pipeline over native handles. For each frame, face detection runs
 * first, then beauty, makeup, sticker and filter stages are applied in that order to a GL texture,
 * and the result is copied into the caller's output texture. Callers must pass authorize, then
 * call createHandle on the GL thread, optionally load models and effect assets, and call render
 * once per frame; destroyHandle releases the native handles, GL objects and worker thread. render
 * picks one of five frame paths from what the input carries (a pixel buffer, a texture, or both)
 * and from the multi-thread flag. Every path keeps two ping-pong render textures and a
 * detection-result copy for processTexture to read, and each effect setter recomputes the
 * detection mask used by the next detection.
 */
package com.ar.renrenix;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 效果渲染类
 */
public class EffectsRender extends LicenseManager {
    /**
     * Tag shared by every android.util.Log and EffectsLogUtils call in this class.
     */
    private static String TAG = EffectsRender.class.getSimpleName();

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // instance or its native wrappers are constructed.
        System.loadLibrary("areffects");
    }

    /**
     * One wrapper per stage, constructed with the instance but only usable after createHandle has
     * created its native instance; the beauty, sticker, makeup and filter success flags decide
     * which stages processTexture runs.
     */
    private EffectsDetectNative mEffectsDetectNative = new EffectsDetectNative();
    private EffectsBeautifyNative mEffectsBeautifyNative = new EffectsBeautifyNative();
    private EffectsStickerNative mEffectsStickerNative = new EffectsStickerNative();
    private EffectsMakeupNative mEffectsMakeupNative = new EffectsMakeupNative();
    private EffectsFilterNative mEffectsFilterNative = new EffectsFilterNative();
    /**
     * Created lazily by the single-input paths on their first frame, and destroyed and nulled by
     * destroyHandle, so the next frame after a new createHandle builds it again.
     */
    private EffectsColorConvertNative mEffectsColorConvertNative;
    /**
     * Native handle returned by the latest detection call; in the multi-thread paths it is written
     * on the worker thread while holding mDetectLock.
     */
    private long mDetectResult;
    /**
     * Detection handle after the beauty stage, used as the landmark input of makeup and sticker;
     * it falls back to mDetectResultCopy when beauty was not created or failed this frame.
     */
    private long mDetectResultBeautyOut;
    /**
     * Snapshot of the detector's latest result taken before rendering; processTexture reads only
     * this copy, so the worker can overwrite the live result while effects are drawn.
     */
    private long mDetectResultCopy;
    /**
     * Bitmask formed by ORing sticker trigger actions, makeup trigger actions and the beauty
     * detect config; every effect setter recomputes it and every detection call passes it.
     */
    private long mDetectConfig;
    /**
     * Last seen input size; a change sets mNeedResetPreviewSize, so the next frame path resets the
     * detector and reallocates its textures at the new size.
     */
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Set only when the matching createInstance returns RESULT_OK; processTexture skips any stage
     * whose flag is false.
     */
    private boolean mCreateStickerSucceeded = false;
    private boolean mCreateBeautySucceeded = false;
    private boolean mCreateMakeupSucceeded = false;
    private boolean mCreateFilterSucceeded = false;
    private boolean mCreateDetectorSucceeded = false;
    /**
     * Two textures that receive the uploaded camera buffer; mCameraInputTextureIndex selects which
     * one is written on a given frame.
     */
    private int[] mCameraInputTexture;
    /**
     * Two ping-pong targets for processTexture: each successful stage writes into
     * mRenderTexture[mRenderTextureIndex] and then flips the index.
     */
    private int[] mRenderTexture;
    /**
     * A single worker thread, so detections run one at a time in submission order; createHandle
     * builds a new pool after destroyHandle has shut this one down.
     */
    private ExecutorService mDetectThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Replaced with a fresh count of 2 on each multi-thread frame: the worker counts down once and
     * the render thread counts down once.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(2);
    /**
     * Serializes the worker's detect call with the render thread's result copy, so a copy is never
     * taken while a detection is still writing its result.
     */
    private Object mDetectLock = new Object();
    /**
     * Slot 0 or 1 in mCameraInputTexture and mGray8Buffers; the multi-thread paths flip it every
     * frame so the render thread and the worker use different slots.
     */
    private int mCameraInputTextureIndex = 0;
    private int mRenderTextureIndex = 0;
    /**
     * Pair of one-byte-per-pixel buffers for GRAY8 detection in the texture-input paths, each
     * width*height bytes; a 1280x720 input gives 921600 bytes per buffer.
     */
    private byte[][] mGray8Buffers;
    /**
     * Two framebuffers, each bound when first generated to the render texture with the same index.
     */
    private int[] mRenderFrameBuffer;
    /**
     * Set by createHandle; render uses it to choose between the multi-thread and single-thread
     * variants of each single-input path.
     */
    private boolean mEnableMultiThread = true;
    private boolean mNeedResetPreviewSize = false;
    /**
     * Ordinal of InputMode chosen by render; it keeps the previous frame's value when none of
     * render's cases match.
     */
    private int mInputMode = 0;
    /**
     * Static, so one successful authorize covers every instance in the process; createHandle
     * refuses to run while it is false.
     */
    private static boolean mIsChecked = false;
    private boolean mNeedOutputBuffer = false;

    /**
     * The ordinals are stored in mInputMode: buffer only, texture only, or both a buffer and a
     * texture.
     */
    private enum InputMode {
        SINGLE_INPUT_BUFFER,
        SINGLE_INPUT_TEXTURE,
        DOUBLE_INPUT
    }

    /**
     * 鉴权，校验license是否通过
     *
     * @param context     上下文
     * @param licFileName license文件名
     * @return 返回true，表示鉴权通过，false表示失败
     */
    public static boolean authorize(Context context, String licFileName) {
        // Stores the check result in the static flag that createHandle requires, so calling
        // authorize again with a failing license clears it for every instance.
        mIsChecked = LicenseManager.checkLicense(context, licFileName);
        Log.e(TAG, "authorize: " + mIsChecked);
        return mIsChecked;
    }

    /**
     * 创建并初始化人脸检测句柄
     *
     * @param detectConfig 人脸检测配置
     * @return 返回0表示创建成功，其他表示失败
     */
    private int createDetectHandle(int detectConfig) {
        // Passes null and the mode-specific config value chosen by createHandle; only a zero
        // result marks the detector usable, which loadModels checks before adding any model.
        int result = mEffectsDetectNative.createInstance(null, detectConfig);
        Log.e(TAG, "createDetectHandle: " + result);
        if (result == 0) {
            mCreateDetectorSucceeded = true;
        }
        return result;
    }

    /**
     * 创建并初始化渲染句柄
     *
     * @param context 上下文
     * @return 返回美妆句柄的创建结果
     */
    private int createRenderHandle(Context context) {
        // Each stage is created independently, so a failure only leaves that stage's flag false
        // and creation of the next stage is still attempted.
        int result = mEffectsBeautifyNative.createInstance();
        if (result == ResultCode.RESULT_OK.ordinal()) {
            mCreateBeautySucceeded = true;
        }
        Log.i(TAG, "create beauty handle result: " + result);
        result = mEffectsStickerNative.createInstance(context);
        if (result == ResultCode.RESULT_OK.ordinal()) {
            mCreateStickerSucceeded = true;
        }
        Log.i(TAG, "create sticker handle result: " + result);
        result = mEffectsFilterNative.createInstance();
        if (result == ResultCode.RESULT_OK.ordinal()) {
            mCreateFilterSucceeded = true;
        }
        Log.i(TAG, "create filter handle result: " + result);
        result = mEffectsMakeupNative.createInstance();
        if (result == ResultCode.RESULT_OK.ordinal()) {
            mCreateMakeupSucceeded = true;
        }
        Log.i(TAG, "create makeup handle result: " + result);
        // Only the makeup creation result reaches the caller; the other stages' outcomes are
        // visible only through the log and their success flags.
        return result;
    }

    /**
     * 删除OpenGL纹理
     */
    private void deleteTextures() {
        // Deletes both textures of each pair and nulls the arrays, so the next frame path finds
        // null and allocates new ones at the current size; the GL context must be current on this
        // thread.
        if (mCameraInputTexture != null) {
            GLES20.glDeleteTextures(2, mCameraInputTexture, 0);
            mCameraInputTexture = null;
        }
        if (mRenderTexture != null) {
            GLES20.glDeleteTextures(2, mRenderTexture, 0);
            mRenderTexture = null;
        }
    }

    /**
     * Combines device orientation and buffer rotation into one value in 0..3 as 4 - (orientation +
     * rotate), wrapped once. Orientation 1 with rotate 2 sums to 3 and gives 1; 0 with 0 gives 4,
     * which wraps to 0; 3 with 3 gives -2, which wraps to 2.
     */
    private int getRenderOrientation(RenderInputParams renderInputParams) {
        int renderTimeRotateType =
                renderInputParams.getOrientation() + renderInputParams.getRotateOrientation();
        int renderOrientation = 4 - renderTimeRotateType;
        // With both inputs in 0..3 the sum lies in 0..6 and the raw result in -2..4, so a single
        // wrap of 4 in either direction brings every result into 0..3.
        if (renderOrientation >= 4) {
            renderOrientation = renderOrientation - 4;
        } else if (renderOrientation < 0) {
            renderOrientation = renderOrientation + 4;
        }
        return renderOrientation;
    }

    /**
     * Handles input that has both a pixel buffer and a texture. Detection runs synchronously on
     * the buffer with orientation 0, and effects are rendered directly on the caller's texture, so
     * no upload and no camera textures are needed.
     */
    private int processDoubleInput(RenderInputParams inputParams, RenderOutputParams outputParams) {
        int width = inputParams.getImage().getWidth();
        int height = inputParams.getImage().getHeight();
        // The new size is stored at once, so later frames at the same size do not trigger another
        // reset.
        if (mImageWidth != width || mImageHeight != height) {
            mNeedResetPreviewSize = true;
            mImageWidth = width;
            mImageHeight = height;
        }
        EffectsImage inputImage = inputParams.getImage();
        long start = System.currentTimeMillis();
        // Detection uses the unrotated buffer size and orientation 0, and unlike the buffer-only
        // paths its result is not rotated or mirrored afterwards.
        mDetectResult = mEffectsDetectNative.nativeHumanActionDetectPtr(
                inputImage.getImageBuffer(),
                inputImage.getPixelFormat(),
                mDetectConfig,
                0,
                inputImage.getWidth(),
                inputImage.getHeight());
        EffectsLogUtils.d(TAG, "effects detect cost: %d",
                System.currentTimeMillis() - start);
        // The copy is taken right after detection on the same thread, so processTexture sees this
        // frame's result.
        mEffectsDetectNative.nativeHumanActionPtrCopy();
        mDetectResultCopy = mEffectsDetectNative.getNativeHumanActionPtrCopy();
        // After a size change the detector is reset and the old textures are deleted before new
        // ones are allocated at the new size.
        if (mRenderTexture == null || mNeedResetPreviewSize) {
            if (mNeedResetPreviewSize) {
                mEffectsDetectNative.reset();
                deleteTextures();
            }
            if (mRenderTexture == null) {
                mRenderTexture = new int[2];
                OpenGLUtils.initEffectTexture(inputImage.getWidth(), inputImage.getHeight(),
                        mRenderTexture, GLES20.GL_TEXTURE_2D);
            }
            if (mRenderFrameBuffer == null) {
                mRenderFrameBuffer = new int[2];
                // Framebuffers are generated only while the array is null; each one is bound to
                // the render texture with the same index.
                GLES20.glGenFramebuffers(2, mRenderFrameBuffer, 0);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[0], mRenderFrameBuffer[0], width, height);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[1], mRenderFrameBuffer[1], width, height);
            }
            mNeedResetPreviewSize = false;
        }
        start = System.currentTimeMillis();
        // The caller's texture is the input of the first stage, and the effects receive
        // orientation 0.
        int imageTextureId = processTexture(inputParams.getTextureId(),
                inputImage.getWidth(), inputImage.getHeight(), 0);
        EffectsLogUtils.d(TAG, "effects render total cost: %d",
                System.currentTimeMillis() - start);
        int outputTextureId = outputParams.getTextureId();
        // After processTexture, mRenderTextureIndex points at the render texture that does not
        // hold the result whenever a stage succeeded; that texture's framebuffer is passed to
        // copyTexture with the result and the caller's output texture.
        OpenGLUtils.copyTexture(imageTextureId,
                mRenderFrameBuffer[mRenderTextureIndex],
                outputTextureId,
                width, height);
        return ResultCode.RESULT_OK.getValue();
    }

    /**
     * Handles buffer-only input with detection on the worker. The buffer is converted to a texture
     * on the calling GL thread while the worker runs detection on the same buffer. The frame is
     * rendered from the texture uploaded on the previous call, together with the detection result
     * copied before this frame's detection started.
     */
    private int processSingleInputBufferMultiThread(RenderInputParams inputParams,
                                                    RenderOutputParams outputParams) {
        if (mEffectsColorConvertNative == null) {
            mEffectsColorConvertNative = new EffectsColorConvertNative();
            mEffectsColorConvertNative.createInstance();
        }
        int width = inputParams.getImage().getWidth();
        int height = inputParams.getImage().getHeight();
        if (mImageWidth != width || mImageHeight != height) {
            mNeedResetPreviewSize = true;
            mImageWidth = width;
            mImageHeight = height;
        }
        // For 90 and 270 rotations the texture size swaps, so a 1280x720 buffer rotated 90 gives
        // 720x1280 textures; the converter still receives the unswapped buffer size plus the
        // rotation and mirror flags.
        if (inputParams.getRotateOrientation() == EffectsParams.RotateType.ROTATE_90.ordinal() ||
                inputParams.getRotateOrientation() == EffectsParams.RotateType.ROTATE_270.ordinal()) {
            width = inputParams.getImage().getHeight();
            height = inputParams.getImage().getWidth();
        }
        if (mNeedResetPreviewSize) {
            mEffectsDetectNative.reset();
            deleteTextures();
        }
        if (mCameraInputTexture == null) {
            mCameraInputTexture = new int[2];
            OpenGLUtils.initEffectTexture(width, height,
                    mCameraInputTexture, GLES20.GL_TEXTURE_2D);
        }
        // Render textures and framebuffers use the possibly swapped size, so every effect stage
        // works at the output size.
        if (mRenderTexture == null && mCameraInputTexture != null) {
            mRenderTexture = new int[2];
            OpenGLUtils.initEffectTexture(width, height,
                    mRenderTexture, GLES20.GL_TEXTURE_2D);
            if (mRenderFrameBuffer == null) {
                mRenderFrameBuffer = new int[2];
                GLES20.glGenFramebuffers(2, mRenderFrameBuffer, 0);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[0], mRenderFrameBuffer[0], width, height);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[1], mRenderFrameBuffer[1], width, height);
            }
            mNeedResetPreviewSize = false;
        }
        // Taken before the new detection is submitted, so the copy holds the previous frame's
        // detection; the lock keeps it from overlapping a detection that is still running.
        synchronized (mDetectLock) {
            mEffectsDetectNative.nativeHumanActionPtrCopy();
            mDetectResultCopy = mEffectsDetectNative.getNativeHumanActionPtrCopy();
        }
        mCountDownLatch = new CountDownLatch(2);
        // The worker reads inputParams and its buffer; the await below keeps this method from
        // returning before detection ends, so the caller's buffer stays untouched until then.
        mDetectThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                int deviceOrientation = inputParams.getOrientation();
                synchronized (mDetectLock) {
                    EffectsImage inputImage = inputParams.getImage();
                    long start = System.currentTimeMillis();
                    mDetectResult = mEffectsDetectNative.nativeHumanActionDetectPtr(
                            inputImage.getImageBuffer(),
                            inputImage.getPixelFormat(),
                            mDetectConfig,
                            deviceOrientation,
                            inputImage.getWidth(),
                            inputImage.getHeight());
                    EffectsLogUtils.d(TAG, "effects detect cost: %d",
                            System.currentTimeMillis() - start);
                    // Rotating and mirroring inside the same lock means a copy taken by the render
                    // thread only ever sees a result that is already aligned to the output.
                    rotateAndMirrorDetectResult(inputParams);
                }
                mCountDownLatch.countDown();
            }
        });
        long start = System.currentTimeMillis();
        // NV21 buffers are converted straight into the current camera texture; RGBA8888 buffers
        // are not uploaded in this path, and other formats match neither branch.
        if (inputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_NV21.ordinal()) {
            mEffectsColorConvertNative.nv21BufferToRgbaTexture(
                    inputParams.getImage().getWidth(),
                    inputParams.getImage().getHeight(),
                    inputParams.getRotateOrientation(),
                    inputParams.isNeedMirror(),
                    inputParams.getImage().getImageBuffer(),
                    mCameraInputTexture[mCameraInputTextureIndex]);
        } else if (inputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_RGBA8888.ordinal()) {
            // RGBA buffers are not uploaded in this mode
        }
        EffectsLogUtils.d(TAG, "effects buffer to texture cost: %d",
                System.currentTimeMillis() - start);
        // The index is flipped before rendering: with index 0, this frame's buffer went into
        // texture 0, and texture 1, filled on the previous call, is rendered. On the first call
        // texture 1 has not yet received an upload from this method.
        mCameraInputTextureIndex = 1 - mCameraInputTextureIndex;
        int inputTextureId = mCameraInputTexture[mCameraInputTextureIndex];
        start = System.currentTimeMillis();
        // The effects receive the combined value from getRenderOrientation, whereas the
        // single-thread buffer path passes 0.
        int imageTextureId = processTexture(inputTextureId, width, height,
                getRenderOrientation(inputParams));
        EffectsLogUtils.d(TAG, "effects render total cost: %d",
                System.currentTimeMillis() - start);
        // This countDown and the worker's bring the latch to 0, and await blocks until detection
        // is finished; an interruption is only logged, and the output copy goes ahead anyway.
        mCountDownLatch.countDown();
        try {
            mCountDownLatch.await();
        } catch (Exception e) {
            Log.e(TAG, "countDown await: " + e.getMessage());
        }
        int outputTextureId = outputParams.getTextureId();
        OpenGLUtils.copyTexture(imageTextureId,
                mRenderFrameBuffer[mRenderTextureIndex],
                outputTextureId,
                width, height);
        return ResultCode.RESULT_OK.getValue();
    }

    /**
     * Handles buffer-only input entirely on the calling thread, in order: detect, align the
     * result, copy it, upload the buffer, render and copy out. The rendered frame and its
     * detection result therefore come from the same buffer.
     */
    private int processSingleInputBufferSingleThread(RenderInputParams inputParams,
                                                     RenderOutputParams outputParams) {
        if (mEffectsColorConvertNative == null) {
            mEffectsColorConvertNative = new EffectsColorConvertNative();
            mEffectsColorConvertNative.createInstance();
        }
        int width = inputParams.getImage().getWidth();
        int height = inputParams.getImage().getHeight();
        if (mImageWidth != width || mImageHeight != height) {
            mNeedResetPreviewSize = true;
            mImageWidth = width;
            mImageHeight = height;
        }
        if (inputParams.getRotateOrientation() == EffectsParams.RotateType.ROTATE_90.ordinal() ||
                inputParams.getRotateOrientation() == EffectsParams.RotateType.ROTATE_270.ordinal()) {
            width = inputParams.getImage().getHeight();
            height = inputParams.getImage().getWidth();
        }
        if (mNeedResetPreviewSize) {
            mEffectsDetectNative.reset();
            deleteTextures();
        }
        if (mCameraInputTexture == null) {
            mCameraInputTexture = new int[2];
            OpenGLUtils.initEffectTexture(width, height,
                    mCameraInputTexture, GLES20.GL_TEXTURE_2D);
        }
        if (mRenderTexture == null && mCameraInputTexture != null) {
            // The detector is also reset whenever render textures are allocated, which includes
            // the first frame.
            mEffectsDetectNative.reset();
            mRenderTexture = new int[2];
            OpenGLUtils.initEffectTexture(width, height,
                    mRenderTexture, GLES20.GL_TEXTURE_2D);
            if (mRenderFrameBuffer == null) {
                mRenderFrameBuffer = new int[2];
                GLES20.glGenFramebuffers(2, mRenderFrameBuffer, 0);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[0], mRenderFrameBuffer[0], width, height);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[1], mRenderFrameBuffer[1], width, height);
            }
            mNeedResetPreviewSize = false;
        }
        int deviceOrientation = inputParams.getOrientation();
        EffectsImage inputImage = inputParams.getImage();
        long start = System.currentTimeMillis();
        mDetectResult = mEffectsDetectNative.nativeHumanActionDetectPtr(
                inputImage.getImageBuffer(),
                inputImage.getPixelFormat(),
                mDetectConfig,
                deviceOrientation,
                inputImage.getWidth(),
                inputImage.getHeight());
        EffectsLogUtils.d(TAG, "effects detect cost: %d",
                System.currentTimeMillis() - start);
        // The result is aligned to the rotated and mirrored output before it is copied for the
        // effects.
        rotateAndMirrorDetectResult(inputParams);
        mEffectsDetectNative.nativeHumanActionPtrCopy();
        mDetectResultCopy = mEffectsDetectNative.getNativeHumanActionPtrCopy();
        start = System.currentTimeMillis();
        if (inputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_NV21.ordinal()) {
            mEffectsColorConvertNative.nv21BufferToRgbaTexture(inputParams.getImage().getWidth(),
                    inputParams.getImage().getHeight(),
                    inputParams.getRotateOrientation(),
                    inputParams.isNeedMirror(),
                    inputParams.getImage().getImageBuffer(),
                    mCameraInputTexture[mCameraInputTextureIndex]);
        } else if (inputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_RGBA8888.ordinal()) {
            // ByteBuffer.wrap shares the caller's array instead of copying it, and the texture is
            // loaded at the stored unrotated size.
            OpenGLUtils.loadTexture(ByteBuffer.wrap(inputImage.getImageBuffer()),
                    mImageWidth,
                    mImageHeight,
                    mCameraInputTexture[mCameraInputTextureIndex]);
        }
        EffectsLogUtils.d(TAG, "effects buffer to texture cost: %d",
                System.currentTimeMillis() - start);
        // This path never flips mCameraInputTextureIndex, so every frame uploads and renders the
        // same slot.
        int inputTextureId = mCameraInputTexture[mCameraInputTextureIndex];
        start = System.currentTimeMillis();
        int imageTextureId = processTexture(inputTextureId, width, height, 0);
        EffectsLogUtils.d(TAG, "effects render total cost: %d",
                System.currentTimeMillis() - start);
        int outputTextureId = outputParams.getTextureId();
        OpenGLUtils.copyTexture(imageTextureId,
                mRenderFrameBuffer[mRenderTextureIndex],
                outputTextureId,
                width, height);
        return ResultCode.RESULT_OK.getValue();
    }

    /**
     * Handles texture-only input with detection on the worker. The caller's RGBA texture is read
     * back into a gray buffer on the GL thread, the worker runs detection on that buffer, and
     * meanwhile the render thread applies effects to the caller's texture.
     */
    private int processSingleInputTextureMultiThread(RenderInputParams inputParams,
                                                     RenderOutputParams outputParams) {
        if (mEffectsColorConvertNative == null) {
            mEffectsColorConvertNative = new EffectsColorConvertNative();
            mEffectsColorConvertNative.createInstance();
        }
        int width = inputParams.getImage().getWidth();
        int height = inputParams.getImage().getHeight();
        if (mImageWidth != width || mImageHeight != height) {
            mNeedResetPreviewSize = true;
            mImageWidth = width;
            mImageHeight = height;
        }
        // Gray buffers are allocated on first use and again at every size change; no camera
        // textures are allocated, because the caller's texture is rendered directly.
        if (mGray8Buffers == null || mGray8Buffers.length < 2 || mNeedResetPreviewSize) {
            mGray8Buffers = new byte[2][width * height];
            if (mNeedResetPreviewSize) {
                deleteTextures();
                mEffectsDetectNative.reset();
            }
            if (mRenderTexture == null) {
                mRenderTexture = new int[2];
                OpenGLUtils.initEffectTexture(
                        width, height,
                        mRenderTexture, GLES20.GL_TEXTURE_2D);
            }
            if (mRenderFrameBuffer == null) {
                mRenderFrameBuffer = new int[2];
                GLES20.glGenFramebuffers(2, mRenderFrameBuffer, 0);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[0], mRenderFrameBuffer[0], width, height);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[1], mRenderFrameBuffer[1], width, height);
            }
            mNeedResetPreviewSize = false;
        }
        long start = System.currentTimeMillis();
        if (mEffectsColorConvertNative != null) {
            // The read-back fills the current slot at the unrotated input size.
            mEffectsColorConvertNative.rgbaTextureToGray8Buffer(inputParams.getTextureId(),
                    width, height,
                    mGray8Buffers[mCameraInputTextureIndex]);
        }
        EffectsLogUtils.d(TAG, "effects texture to buffer cost: %d",
                System.currentTimeMillis() - start);
        mCountDownLatch = new CountDownLatch(2);
        // The index is flipped before submitting, so the worker reads slot 1 - index, the one just
        // filled: with index 0, slot 0 is filled, the index becomes 1 and the worker reads slot 1
        // - 1 = 0.
        mCameraInputTextureIndex = 1 - mCameraInputTextureIndex;
        int inputTextureId = inputParams.getTextureId();
        mDetectThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (mDetectLock) {
                    long start = System.currentTimeMillis();
                    // Detection gets the gray buffer with the stored unrotated size and the device
                    // orientation; no rotate or mirror step follows in this path.
                    mDetectResult = mEffectsDetectNative.nativeHumanActionDetectPtr(
                            mGray8Buffers[1 - mCameraInputTextureIndex],
                            EffectsParams.PixelFormat.PIX_FMT_GRAY8.getValue(),
                            mDetectConfig,
                            inputParams.getOrientation(),
                            mImageWidth,
                            mImageHeight);
                    Log.d(TAG, "effects detect cost: " +
                            (System.currentTimeMillis() - start));
                }
                mCountDownLatch.countDown();
            }
        });
        // The detection is submitted first, so whichever side takes the lock first decides whether
        // this copy holds this frame's or the previous frame's detection.
        synchronized (mDetectLock) {
            mEffectsDetectNative.nativeHumanActionPtrCopy();
            mDetectResultCopy = mEffectsDetectNative.getNativeHumanActionPtrCopy();
        }
        start = System.currentTimeMillis();
        // The device orientation is passed to the effects unchanged.
        int imageTextureId = processTexture(inputTextureId, width, height,
                inputParams.getOrientation());
        EffectsLogUtils.d(TAG, "effects render total cost: %d",
                System.currentTimeMillis() - start);
        // Same rendezvous as in the buffer path: the method returns only after the worker's
        // detection has ended.
        mCountDownLatch.countDown();
        try {
            mCountDownLatch.await();
        } catch (Exception e) {
            Log.e(TAG, "countDown await: " + e.getMessage());
        }
        int outputTextureId = outputParams.getTextureId();
        OpenGLUtils.copyTexture(imageTextureId,
                mRenderFrameBuffer[mRenderTextureIndex],
                outputTextureId,
                width, height);
        return ResultCode.RESULT_OK.getValue();
    }

    /**
     * Handles texture-only input synchronously: read back to gray, detect, copy and render all run
     * on the calling thread, so each frame is rendered with its own detection.
     */
    private int processSingleInputTextureSingleThread(RenderInputParams inputParams,
                                                      RenderOutputParams outputParams) {
        int width = inputParams.getImage().getWidth();
        int height = inputParams.getImage().getHeight();
        if (mEffectsColorConvertNative == null) {
            mEffectsColorConvertNative = new EffectsColorConvertNative();
            mEffectsColorConvertNative.createInstance();
        }
        if (mImageWidth != width || mImageHeight != height) {
            mNeedResetPreviewSize = true;
            mImageWidth = width;
            mImageHeight = height;
        }
        if (mGray8Buffers == null || mGray8Buffers.length < 2 || mNeedResetPreviewSize) {
            mGray8Buffers = new byte[2][width * height];
            if (mNeedResetPreviewSize) {
                deleteTextures();
                mEffectsDetectNative.reset();
            }
            if (mCameraInputTexture == null) {
                mCameraInputTexture = new int[2];
                OpenGLUtils.initEffectTexture(width, height,
                        mCameraInputTexture, GLES20.GL_TEXTURE_2D);
            }
            if (mRenderTexture == null) {
                mRenderTexture = new int[2];
                OpenGLUtils.initEffectTexture(width, height,
                        mRenderTexture, GLES20.GL_TEXTURE_2D);
            }
            if (mRenderFrameBuffer == null) {
                mRenderFrameBuffer = new int[2];
                GLES20.glGenFramebuffers(2, mRenderFrameBuffer, 0);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[0], mRenderFrameBuffer[0], width, height);
                OpenGLUtils.bindFrameBuffer(mRenderTexture[1], mRenderFrameBuffer[1], width, height);
            }
            mNeedResetPreviewSize = false;
        }
        long start = System.currentTimeMillis();
        if (mEffectsColorConvertNative != null) {
            mEffectsColorConvertNative.rgbaTextureToGray8Buffer(inputParams.getTextureId(),
                    width, height,
                    mGray8Buffers[mCameraInputTextureIndex]);
        }
        EffectsLogUtils.d(TAG, "effects texture to buffer cost: %d",
                System.currentTimeMillis() - start);
        int inputTextureId = inputParams.getTextureId();
        start = System.currentTimeMillis();
        // No flip happens here, so the same slot is both filled and detected within one call.
        mDetectResult = mEffectsDetectNative.nativeHumanActionDetectPtr(
                mGray8Buffers[mCameraInputTextureIndex],
                EffectsParams.PixelFormat.PIX_FMT_GRAY8.getValue(),
                mDetectConfig,
                inputParams.getOrientation(),
                mImageWidth,
                mImageHeight);
        EffectsLogUtils.d(TAG, "effects detect cost: %d",
                System.currentTimeMillis() - start);
        synchronized (mDetectLock) {
            mEffectsDetectNative.nativeHumanActionPtrCopy();
            mDetectResultCopy = mEffectsDetectNative.getNativeHumanActionPtrCopy();
        }
        start = System.currentTimeMillis();
        int imageTextureId = processTexture(inputTextureId, width, height,
                inputParams.getOrientation());
        EffectsLogUtils.d(TAG, "effects render total cost: %d",
                System.currentTimeMillis() - start);
        int outputTextureId = outputParams.getTextureId();
        OpenGLUtils.copyTexture(imageTextureId,
                mRenderFrameBuffer[mRenderTextureIndex],
                outputTextureId,
                width, height);
        return ResultCode.RESULT_OK.getValue();
    }

    /**
     * 渲染逻辑统一入口
     *
     * @param inputTexture 输入纹理句柄
     * @param width        输入纹理宽度
     * @param height       输入纹理高度
     * @param orientation  输入给效果的图像方向
     * @return 返回渲染后的纹理句柄
     */
    private int processTexture(int inputTexture,
                               int width,
                               int height,
                               int orientation) {
        // Runs up to four stages in the fixed order beauty, makeup, sticker, filter, and needs
        // mRenderTexture allocated. On success a stage's output becomes the next input and the
        // index flips; on failure the input and index stay. Starting at index 0 with beauty OK,
        // makeup failing, and sticker and filter OK, the writes go to 0, 1 (failed), 1 and 0,
        // texture 0 is returned, and the index ends at 1. With no successful stage the original
        // input is returned.
        if (mCreateBeautySucceeded) {
            long start = System.currentTimeMillis();
            // Beauty receives the raw detection copy; its own output detection handle is fetched
            // only when it returns 0.
            int result = mEffectsBeautifyNative.processTextureNative(
                    inputTexture,
                    width,
                    height,
                    orientation,
                    mRenderTexture[mRenderTextureIndex],
                    mDetectResultCopy);
            EffectsLogUtils.d(TAG, "effects render beauty cost: %d",
                    System.currentTimeMillis() - start);
            if (result == 0) {
                mDetectResultBeautyOut = mEffectsBeautifyNative.getNativeBeautyOutHumanActionPtr();
                inputTexture = mRenderTexture[mRenderTextureIndex];
                mRenderTextureIndex = 1 - mRenderTextureIndex;
            } else {
                // Without a beauty output, later stages fall back to the raw copy, so makeup and
                // sticker always receive a detection handle.
                mDetectResultBeautyOut = mDetectResultCopy;
            }
        } else {
            mDetectResultBeautyOut = mDetectResultCopy;
        }
        if (mCreateMakeupSucceeded) {
            long start = System.currentTimeMillis();
            // The mask update receives both the pre-beauty and post-beauty results, and runs only
            // when beauty was created; if beauty failed this frame, both arguments are the same
            // copy.
            if (mCreateBeautySucceeded) {
                mEffectsMakeupNative.updateInternalMaskNative(mDetectResultCopy,
                        mDetectResultBeautyOut, width, height, orientation);
            }
            int result = mEffectsMakeupNative.processTextureNative(
                    inputTexture,
                    mDetectResultBeautyOut,
                    orientation,
                    width,
                    height,
                    mRenderTexture[mRenderTextureIndex]);
            EffectsLogUtils.d(TAG, "effects render makeup cost: %d",
                    System.currentTimeMillis() - start);
            if (result == 0) {
                inputTexture = mRenderTexture[mRenderTextureIndex];
                mRenderTextureIndex = 1 - mRenderTextureIndex;
            }
        }
        if (mCreateStickerSucceeded) {
            long start = System.currentTimeMillis();
            if (mCreateBeautySucceeded) {
                mEffectsStickerNative.updateInternalMaskNative(mDetectResultCopy,
                        mDetectResultBeautyOut, width, height, orientation);
            }
            // The sticker call always receives ROTATE_0, false and null for its extra arguments.
            int result = mEffectsStickerNative.processTextureNative(
                    inputTexture,
                    mDetectResultBeautyOut,
                    orientation,
                    EffectsParams.RotateType.ROTATE_0.ordinal(),
                    width,
                    height,
                    false,
                    null,
                    mRenderTexture[mRenderTextureIndex]);
            EffectsLogUtils.d(TAG, "effects render sticker cost: %d",
                    System.currentTimeMillis() - start);
            if (result == 0) {
                inputTexture = mRenderTexture[mRenderTextureIndex];
                mRenderTextureIndex = 1 - mRenderTextureIndex;
            }
        }
        if (mCreateFilterSucceeded) {
            long start = System.currentTimeMillis();
            // The filter takes neither a detection result nor an orientation.
            int result = mEffectsFilterNative.processTexture(inputTexture,
                    width,
                    height,
                    mRenderTexture[mRenderTextureIndex]);
            EffectsLogUtils.d(TAG, "effects render filter cost: %d",
                    System.currentTimeMillis() - start);
            if (result == 0) {
                inputTexture = mRenderTexture[mRenderTextureIndex];
                mRenderTextureIndex = 1 - mRenderTextureIndex;
            }
        }
        return inputTexture;
    }

    /**
     * Aligns the detection result with the rendered output in up to three steps. If mirroring is
     * needed and the orientation is ROTATE_0 or ROTATE_180, it first mirrors across the width. It
     * then rotates when getRotateOrientation is 1 or 3, and finally mirrors across the height if
     * mirroring is needed and the orientation is ROTATE_90 or ROTATE_270. Other rotate values
     * leave the result unrotated.
     */
    private void rotateAndMirrorDetectResult(RenderInputParams inputParams) {
        EffectsImage inputImage = inputParams.getImage();
        if (inputParams.isNeedMirror() && (inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_0.ordinal() ||
                inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_180.ordinal())) {
            mEffectsDetectNative.nativeHumanActionMirrorPtr(
                    inputImage.getWidth());
        }
        switch (inputParams.getRotateOrientation()) {
            // Rotate value 1: with mirroring at orientation ROTATE_0 or ROTATE_180 the result
            // turns by ROTATE_90; in every other case it turns by ROTATE_270.
            case 1:
                if (inputParams.isNeedMirror()) {
                    if (inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_0.ordinal() ||
                            inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_180.ordinal()) {
                        mEffectsDetectNative.nativeHumanActionRotatePtr(
                                inputImage.getWidth(),
                                inputImage.getHeight(),
                                EffectsParams.RotateType.ROTATE_90.ordinal(),
                                false);
                    } else {
                        mEffectsDetectNative.nativeHumanActionRotatePtr(
                                inputImage.getWidth(),
                                inputImage.getHeight(),
                                EffectsParams.RotateType.ROTATE_270.ordinal(),
                                false);
                    }
                } else {
                    mEffectsDetectNative.nativeHumanActionRotatePtr(
                            inputImage.getWidth(),
                            inputImage.getHeight(),
                            EffectsParams.RotateType.ROTATE_270.ordinal(),
                            false);

                }
                break;
            // Rotate value 3 reverses case 1: ROTATE_270 with mirroring at ROTATE_0 or ROTATE_180,
            // and ROTATE_90 otherwise.
            case 3:
                if (inputParams.isNeedMirror()) {
                    if (inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_0.ordinal() ||
                            inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_180.ordinal()) {
                        mEffectsDetectNative.nativeHumanActionRotatePtr(
                                inputImage.getWidth(),
                                inputImage.getHeight(),
                                EffectsParams.RotateType.ROTATE_270.ordinal(),
                                false);
                    } else {
                        mEffectsDetectNative.nativeHumanActionRotatePtr(
                                inputImage.getWidth(),
                                inputImage.getHeight(),
                                EffectsParams.RotateType.ROTATE_90.ordinal(),
                                false);
                    }
                } else {
                    mEffectsDetectNative.nativeHumanActionRotatePtr(
                            inputImage.getWidth(),
                            inputImage.getHeight(),
                            EffectsParams.RotateType.ROTATE_90.ordinal(),
                            false);
                }
                break;
        }
        // For ROTATE_90 and ROTATE_270 orientations the mirror step comes after rotation and uses
        // the image height instead of the width.
        if (inputParams.isNeedMirror() && (inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_90.ordinal() ||
                inputParams.getOrientation() == EffectsParams.RotateType.ROTATE_270.ordinal())) {
            mEffectsDetectNative.nativeHumanActionMirrorPtr(
                    inputImage.getHeight());
        }
    }

    /**
     * 添加贴纸，从sdcard中加载动画素材
     *
     * @param path 动画素材的sdcard目录
     * @return 返回操作结果
     */
    public int addSticker(String path) {
        // Every effect-changing setter recomputes mDetectConfig this way, so the next detection
        // asks for the union of what stickers, makeup and beauty currently report.
        int result = mEffectsStickerNative.addSticker(path);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 添加贴纸，从assets中加载动画素材
     *
     * @param path          动画素材的assets目录，相对于assets目录的路径
     * @param assetsManager AssetManager对象
     * @return 返回操作结果
     */
    public int addStickerFromAssetFile(String path, AssetManager assetsManager) {
        // Same as addSticker, but the material is read through the given AssetManager.
        int result = mEffectsStickerNative.addStickerFromAssetsFile(path, assetsManager);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 切换贴纸，从sdcard中加载动画素材
     *
     * @param path 动画素材的sdcard目录
     * @return 返回操作结果
     */
    public int changeSticker(String path) {
        // Replaces the current sticker; the recomputed mask drops trigger actions that only the
        // old sticker reported.
        int result = mEffectsStickerNative.changeSticker(path);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 切换贴纸，从assets中加载动画素材
     *
     * @param path          动画素材的assets目录，相对于assets目录的路径
     * @param assetsManager AssetManager对象
     * @return 返回操作结果
     */
    public int changeStickerFromAssetFile(String path, AssetManager assetsManager) {
        // Asset-based counterpart of changeSticker, recomputing the mask the same way.
        int result = mEffectsStickerNative.changeStickerFromAssetsFile(path, assetsManager);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 清空贴纸
     */
    public void clearSticker() {
        // After clearing, the mask keeps only the makeup and beauty contributions.
        mEffectsStickerNative.removeAllStickers();
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
    }

    /**
     * 创建句柄
     *
     * @param context           上下文
     * @param mode              预览模式，参考EffectsParams.PreviewMode
     * @param enableMultiThread 是否开启多线程渲染
     * @return 创建结果
     */
    public int createHandle(Context context, int mode, boolean enableMultiThread) {
        // authorize must have succeeded earlier in the process; otherwise -1 is returned and
        // nothing is created.
        if (!mIsChecked) {
            Log.e(TAG, "create handle failed! please check license");
            return -1;
        }
        mEnableMultiThread = enableMultiThread;
        // destroyHandle shuts the pool down, so a later createHandle on the same instance needs a
        // new pool.
        if (mDetectThreadPool.isShutdown()) {
            mDetectThreadPool = Executors.newFixedThreadPool(1);
        }
        // Preview and video modes pass the same detector config value and image mode passes
        // another; any other mode value creates no detector, which leaves loadModels without
        // effect.
        if (mode == EffectsParams.PreviewMode.MODE_PREVIEW.ordinal()) {
            createDetectHandle(131072);
        } else if (mode == EffectsParams.PreviewMode.MODE_IMAGE.ordinal()) {
            createDetectHandle(262144);
        } else if (mode == EffectsParams.PreviewMode.MODE_VIDEO.ordinal()) {
            createDetectHandle(131072);
        }
        // Only the makeup creation result is returned; see createRenderHandle.
        return createRenderHandle(context);
    }

    /**
     * 销毁句柄
     */
    public void destroyHandle() {
        // Must run on the GL thread with the context current, because it deletes textures and
        // framebuffers; shutdown lets an already submitted detection finish but accepts no new
        // tasks.
        mEffectsDetectNative.destroyInstance();
        mEffectsBeautifyNative.destroyBeautify();
        mEffectsStickerNative.destroyInstance();
        mEffectsFilterNative.destroyInstance();
        mEffectsMakeupNative.destroyInstance();
        mDetectThreadPool.shutdown();
        // The converter is nulled so that the next single-input frame creates a new one.
        if (mEffectsColorConvertNative != null) {
            mEffectsColorConvertNative.destroyInstance();
            mEffectsColorConvertNative = null;
        }
        deleteTextures();
        if (mRenderFrameBuffer != null) {
            GLES20.glDeleteFramebuffers(2, mRenderFrameBuffer, 0);
            mRenderFrameBuffer = null;
        }
        if (mGray8Buffers != null) {
            mGray8Buffers = null;
        }
    }

    /**
     * 开启日志
     *
     * @param enable ture表示开启
     */
    public void enableLog(boolean enable) {
        // Only EffectsLogUtils output is switched; calls in this class made directly through
        // android.util.Log do not pass through this switch.
        EffectsLogUtils.setIsLoggable(enable);
    }

    /**
     * 获取触发贴纸的动作
     *
     * @return 贴纸的触发动作
     */
    public long getStickerTriggerAction() {
        // Returns only the sticker part of the mask, not the combined mDetectConfig.
        return mEffectsStickerNative.getTriggerAction();
    }

    /**
     * 加载模型，从SD卡中加载模型
     *
     * @param context    上下文
     * @param modelsPath 模型路径文件夹
     * @return 返回-1
     */
    public int loadModels(Context context, String modelsPath) {
        int ret = -1;
        // A null or empty model list returns -1 before the detector is touched.
        List<String> models = FileUtils.getModelFilesFromPath(context, modelsPath);
        if (models == null || models.size() == 0) {
            Log.e(TAG, "model is null");
            return ret;
        }
        // Models are added only if createHandle created the detector; each model's result is only
        // logged, and the method returns -1 in every case.
        if (mCreateDetectorSucceeded) {
            for (int index = 0; index < models.size(); index++) {
                ret = mEffectsDetectNative.addSubModel(models.get(index));
                Log.i(TAG, "load model result: " + models.get(index) + ":" + ret);
            }
        }
        return -1;
    }

    /**
     * 加载模型，从assets目录中加载模型
     *
     * @param context       上下文
     * @param modelsPath    模型路径文件夹
     * @param assetsManager AssetManager对象
     * @return 返回-1
     */
    public int loadModelsFromAssetsFile(Context context, String modelsPath, AssetManager assetsManager) {
        int ret = -1;
        // Same flow as loadModels, but the files are listed and loaded through the assets.
        List<String> models = FileUtils.getModelFilesFromAssets(context, modelsPath);
        if (models == null || models.size() == 0) {
            Log.e(TAG, "model is null");
            return ret;
        }
        if (mCreateDetectorSucceeded) {
            for (int index = 0; index < models.size(); index++) {
                ret = mEffectsDetectNative.addSubModelFromAssetFile(models.get(index), assetsManager);
                Log.i(TAG, "load model from asset result: " + models.get(index) + ":" + ret);
            }
        }
        return -1;
    }

    /**
     * 清除当前所有已添加的美妆
     */
    public void removeAllMakeup() {
        // After all makeups are cleared, the mask keeps only the sticker and beauty contributions.
        mEffectsMakeupNative.clearMakeups();
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
    }

    /**
     * 根据美妆类型来删除
     *
     * @param makeupType 美妆类型
     * @return 删除结果
     */
    public int removeMakeup(int makeupType) {
        // Removing one makeup type can shrink the makeup trigger actions, so the mask is
        // recomputed.
        int result = mEffectsMakeupNative.removeMakeup(makeupType);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 根据贴纸ID删除贴纸
     *
     * @param id 贴纸ID
     * @return 返回操作结果
     */
    public int removeSticker(int id) {
        // Removing one sticker can shrink the sticker trigger actions, so the mask is recomputed.
        int result = mEffectsStickerNative.removeSticker(id);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 渲染入口
     *
     * @param inputParams  输入数据
     * @param outputParams 输出数据
     * @return 返回0，参数无效时返回RESULT_E_INVALIDARG
     */
    public int render(RenderInputParams inputParams,
                      RenderOutputParams outputParams) {
        if(inputParams == null) {
            Log.e(TAG, "inputParams is null");
            return ResultCode.RESULT_E_INVALIDARG.getValue();
        }
        // If an image has neither a buffer nor a live texture, no case below matches and
        // mInputMode keeps the previous frame's mode.
        if(inputParams.getImage() == null) {
            Log.e(TAG, "input image is null");
            return ResultCode.RESULT_E_INVALIDARG.getValue();
        } else if(inputParams.getImage() != null &&
                inputParams.getImage().getImageBuffer() != null &&
                !GLES20.glIsTexture(inputParams.getTextureId())) {
            // A buffer whose texture id is not a live GL texture selects buffer-only mode;
            // glIsTexture needs the GL context current on this thread.
            mInputMode = InputMode.SINGLE_INPUT_BUFFER.ordinal();
        } else if(inputParams.getImage() != null &&
                inputParams.getImage().getImageBuffer() != null &&
                GLES20.glIsTexture(inputParams.getTextureId())) {
            // A buffer and a live texture together select the both-inputs path, which detects on
            // the buffer and renders on the texture.
            mInputMode = InputMode.DOUBLE_INPUT.ordinal();
        } else if(inputParams.getImage() != null &&
                inputParams.getImage().getImageBuffer() == null &&
                GLES20.glIsTexture(inputParams.getTextureId())) {
            // A live texture with no buffer selects texture-only mode, which reads the texture
            // back to gray for detection.
            mInputMode = InputMode.SINGLE_INPUT_TEXTURE.ordinal();
        }
        if(outputParams == null) {
            Log.e(TAG, "outputParams is null");
            return ResultCode.RESULT_E_INVALIDARG.getValue();
        }
        // The output must be a live texture, because every path copies its final result into it.
        if(!GLES20.glIsTexture(outputParams.getTextureId())) {
            Log.e(TAG, "output texture is invalid");
            return ResultCode.RESULT_E_INVALIDARG.getValue();
        }
        if(outputParams.getImage() == null) {
            mNeedOutputBuffer = false;
        } else {
            if(outputParams.getImage().getPixelFormat() != EffectsParams.PixelFormat.PIX_FMT_NV21.getValue() ||
            outputParams.getImage().getPixelFormat() != EffectsParams.PixelFormat.PIX_FMT_RGBA8888.getValue()) {
                mNeedOutputBuffer = false;
            }
            // NV21 needs width*height*3/2 bytes and RGBA8888 needs width*height*4, so for 640x480
            // the thresholds are 460800 and 1228800 bytes; a smaller buffer clears
            // mNeedOutputBuffer.
            if(outputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_NV21.getValue()) {
                if(outputParams.getImage().getWidth() * outputParams.getImage().getHeight() * 3 / 2 >
                        outputParams.getImage().getImageBuffer().length) {
                    mNeedOutputBuffer = false;
                }
            } else if(outputParams.getImage().getPixelFormat() == EffectsParams.PixelFormat.PIX_FMT_RGBA8888.getValue()) {
                if (outputParams.getImage().getWidth() * outputParams.getImage().getHeight() * 4 >
                        outputParams.getImage().getImageBuffer().length) {
                    mNeedOutputBuffer = false;
                }
            }
        }
        // Each path's own return value is ignored, and render returns 0 once the arguments have
        // passed the checks.
        if (mInputMode == InputMode.SINGLE_INPUT_BUFFER.ordinal()) {
            if (mEnableMultiThread) {
                processSingleInputBufferMultiThread(inputParams, outputParams);
            } else {
                processSingleInputBufferSingleThread(inputParams, outputParams);
            }
        } else if (mInputMode == InputMode.SINGLE_INPUT_TEXTURE.ordinal()) {
            if (mEnableMultiThread) {
                processSingleInputTextureMultiThread(inputParams, outputParams);
            } else {
                processSingleInputTextureSingleThread(inputParams, outputParams);
            }
        } else if (mInputMode == InputMode.DOUBLE_INPUT.ordinal()) {
            processDoubleInput(inputParams, outputParams);
        }
        return 0;
    }

    /**
     * 设置美颜参数
     *
     * @param paramsType  美颜参数类型
     * @param paramsValue 美颜参数对应的大小
     * @return 设置结果
     */
    public int setBeautyParams(int paramsType, float paramsValue) {
        // The recomputed mask picks up whatever detect config beauty reports after the parameter
        // change.
        int result = mEffectsBeautifyNative.setParam(paramsType, paramsValue);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 设置滤镜强度
     *
     * @param strength 滤镜强度值
     * @return 设置结果
     */
    public int setFilterStrength(float strength) {
        // FILTER_STRENGTH's ordinal serves as the parameter key; the mask is recomputed even
        // though the filter adds nothing to it.
        int result = mEffectsFilterNative.setParam(EffectsParams.FilterParams.FILTER_STRENGTH.ordinal(),
                strength);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 设置滤镜
     *
     * @param filterDir 滤镜目录
     * @return 设置结果
     */
    public int setFilterStyle(String filterDir) {
        // mDetectConfig is left unchanged here, since the filter contributes nothing to it.
        return mEffectsFilterNative.setStyle(filterDir);
    }

    public int setFilterStyleFromAssetFile(String filterDir, AssetManager assetsManager) {
        return -1;
    }

    /**
     * 设置美妆
     *
     * @param makeupType 美妆类型
     * @param makeupDir  对应的美妆路径
     * @return 设置结果
     */
    public int setMakeup(int makeupType, String makeupDir) {
        // Setting a makeup type can add makeup trigger actions, which the recomputed mask includes
        // from the next detection on.
        int result = mEffectsMakeupNative.setMakeupForType(makeupType, makeupDir);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 设置美妆，从assets目录
     *
     * @param makeupType    美妆类型
     * @param makeupDir     对应的美妆路径
     * @param assetsManager AssetManager对象
     * @return 设置结果
     */
    public int setMakeupFromAssetFile(int makeupType, String makeupDir, AssetManager assetsManager) {
        // Asset-based counterpart of setMakeup, recomputing the mask the same way.
        int result = mEffectsMakeupNative.setMakeupForTypeFromAssetsFile(makeupType,
                makeupDir, assetsManager);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
        return result;
    }

    /**
     * 设置美妆程度
     *
     * @param type     美妆类型
     * @param strength 强度值
     */
    public void setMakeupStrength(int type, float strength) {
        // Only the strength changes here, but the mask is recomputed as in the other makeup
        // setters.
        mEffectsMakeupNative.setStrengthForType(type, strength);
        mDetectConfig = mEffectsStickerNative.getTriggerAction() |
                mEffectsMakeupNative.getTriggerAction() |
                mEffectsBeautifyNative.getDetectConfig();
    }

    /**
     * 贴纸是否要等动画加载完成后再渲染
     *
     * @param isWaitingLoaded true表示等待加载完成后再渲染
     */
    public int setWaitingMaterialLoaded(boolean isWaitingLoaded) {
        // Passes the flag to the sticker wrapper and returns its result unchanged.
        return mEffectsStickerNative.setWaitingMaterialLoaded(isWaitingLoaded);
    }

}
