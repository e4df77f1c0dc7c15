package com.ar.renrenix;

import android.content.res.AssetManager;

import com.ar.renrenix.model.EffectsDetectResult;
import com.ar.renrenix.model.EffectsFaceInfo;

/**
 * Human-action detector. The long fields are never assigned from Java; the getters only read them.
 * The docs below pair one of the createInstance variants with destroyInstance.
 */
public class EffectsDetectNative {

    private static final String TAG = "EffectsDetectNative";

    static {
        System.loadLibrary("areffects");
    }
    private long nativeHumanActionHandle; //指向human action 句柄的指针
    private long nativeHumanActionResultPtr;//指向android原生检测结构体
    /**
     * Order from the docs: nativeHumanActionPtrCopy fills the copy, and rotate, mirror and resize
     * act only on that copy, so the copy step comes first.
     */
    private long nativeHumanActionResultPtrCopy;//复制结构体后的内存
    /**
     * Single bits 2^17 and 2^18. They do not overlap any MOBILE_ENABLE_* int flag, so either can
     * be OR-ed into the int config.
     */
    public static final int MOBILE_DETECT_MODE_VIDEO = 0x00020000;// 向EffectsSDK 传入视频流模式
    public static final int MOBILE_DETECT_MODE_IMAGE = 0x00040000; // 向EffectsSDK 传入图片模式

    /**************** human action detect 初始化config***********/
    // 人脸检测支持调整人脸个数
    public static final int MOBILE_FACE_DETECT_FULL = 0x000000FF;

    //手势检测支持调整改变大小 ，OR 操作来针对调整手势种类个数
    public static final long MOBILE_HAND_DETECT_FULL = 0x0000410000FEFF00L;//表示全部开启

    /**
     * Hand keypoint flags: 3D is 2^25 and 2D is 2^24.
     */
    public static final int MOBILE_ENABLE_HAND_SKELETON_KEYPOINTS_3D =0x02000000 ;//手势3D关键点

    public static final int MOBILE_ENABLE_HAND_SKELETON_KEYPOINTS = 0x01000000;// 手势关键点
    // 基础的 用于其他huamn action功能初始化
    public static final int MOBILE_ENABLE_FACE_DETECT = 0x00000040;   //人脸检测
    public static final int MOBILE_ENABLE_HAND_DETECT = 0x00000080;   //手势检测

    public static final int MOBILE_ENABLE_SEGMENT_DETECT = 0x00000100; //美体/背景分割分割

    public static final int MOBILE_ENABLE_FACE_EXTRA_DETECT = 0x00000200;      //开启106点检测
    public static final int MOBILE_ENABLE_EYEBALL_CENTER_DETECT =0x00000400;   //开启眼球中心点检测
    public static final int MOBILE_ENABLE_EYEBALL_CONTOUR_DETECT =0x00000800;   //开启眼球轮廓点检测
    public static final int MOBILE_ENABLE_BODY_KEYPOINTS =0x00001000;      //开启人体关键点
    public static final int MOBILE_ENABLE_BODY_CONTOUR = 0x00004000;       //开启人体轮廓点
    public static final int MOBILE_ENABLE_HAIR_SEGMENT = 0x00008000;        //头发分割检测
    /**
     * HEAD (2^33), SKIN (2^34) and MOUTH_PARSE (2^35) do not fit in an int. An (int) cast turns
     * each into 0, so they cannot reach the int config of createInstance. removeSubModelByConfig
     * takes a long.
     */
    public static final long MOBILE_ENABLE_HEAD_SEGMENT = 0x0000000200000000L; //头部分割检测
    public static final long MOBILE_ENABLE_SKIN_SEGMENT = 0x0000000400000000L;//皮肤分割检测

    /**
     * DYNAMIC_GESTURE is 2^28, GAZE 2^27, AVATAR_HELPER 2^29, MULTI_SEGMENT 2^26.
     */
    public static final int MOBILE_ENABLE_DYNAMIC_GESTURE = 0x10000000;  //动态手势检测
    public static final long MOBILE_ENABLE_MOUTH_PARSE_DETECT =0x0000000800000000L;     //嘴唇分割
    public static final int MOBILE_ENABLE_GAZE_DETECT = 0x08000000;    //注视点估计
    public static final int MOBILE_ENABLE_AVATAR_HELPER = 0x20000000; //Avatar辅助检测
    public static final int MOBILE_ENABLE_MULTI_SEGMENT =0x0400_0000; //背景、皮肤、头发分割检测

    public static final int MOBILE_BODY_DETECT_FULL = 0x18000000;//表示全开启

    /**
     * 2^30 is the highest int flag here. No int flag uses the sign bit, so any OR of them stays
     * non-negative.
     */
    public static final int MOBILE_DETECT_TONGUE = 0x40000000;



    /************** detect_config各位表示意义如下的bit**********/
    public static final long MOBILE_FACE_DETECT = 0x00000001;      //人脸检测 1
    /**
     * The constants from MOBILE_FACE_DETECT down belong to the long detect_config of
     * humanActionDetect and nativeHumanActionDetectPtr. They form a separate bit space from
     * MOBILE_ENABLE_* and must not be mixed with it. For example, 0x01000000 means 106 points here
     * but hand keypoints there.
     */
    public static final long MOBILE_EYE_BLINK = 0x00000002;         //眨眼检测 2
    public static final long MOBILE_MOUTH_AH = 0x00000004;          //嘴巴大张 4
    public static final long MOBILE_HEAD_YAW = 0x00000008;          //摇头    8
    public static final long MOBILE_HEAD_PITCH = 0x00000010;         //点投 16

    /**
     * 0x20 is not skipped; MOBILE_BROW_JUMP below uses it.
     */
    public static final long MOBILE_FACE_LIPS_UPWARD = 0x00000040;  //嘟嘴 64
    public static final long MOBILE_FACE_LIPS_POUTED = 0x00000080;  //撅嘴 128

    /**
     * The hand gesture bits run from 2^9 to 2^23 and leave out 2^16, which MOBILE_SEG_BACKGROUND
     * takes.
     */
    public static final long MOBILE_HAND_OK = 0x0000000000000200L;              // OK  512
    public static final long MOBILE_HAND_SCISSOR = 0x0000000000000400L;         // 剪刀手  1024
    public static final long MOBILE_HAND_GOOD = 0x0000000000000800L;            // good 2048
    public static final long MOBILE_HAND_PALM = 0x0000000000001000L;            // 手掌  4096
    public static final long MOBILE_HAND_PISTOL = 0x0000000000002000L;          // 手枪 8192
    public static final long MOBILE_HAND_LOVE = 0x0000000000004000L;            // 爱心 16384
    public static final long MOBILE_HAND_HOLDUP = 0x0000000000008000L;          // 托手 32768
    public static final long MOBILE_HAND_CONGRATULATE = 0x0000000000020000L;    // 恭贺 131072
    public static final long MOBILE_HAND_FINGER_HEART = 0x0000000000040000L;    // 手指比心 262144
    public static final long MOBILE_HAND_FINGER_INDEX = 0x0000000000100000L;    // 单手指 1048576
    public static final long MOBILE_HAND_FIST = 0x0000000000200000L;            // 拳头 2097152
    public static final long MOBILE_HAND_666 = 0x0000000000400000L;             // 666 4194304
    public static final long MOBILE_HAND_BLESS = 0x0000000000800000L;           // 8388608

    public static final long MOBILE_SEG_BACKGROUND = 0x00010000;           // 背景 65536

    /**
     * The bits above 2^31 need the long detect_config; combine them with |.
     */
    public static final long MOBILE_SEG_MULTI = 0x0000080000000000L;          // 分割 2^43
    public static final long MOBILE_SEG_HEAD = 0x0000000100000000L;        //人头分割 2^32
    public static final long MOBILE_SEG_HAIR = 0x0000000020000000L;        //头发分割 2^29
    public static final long MOBILE_SEG_SKIN = 0x0000000200000000L;        //皮肤分割 2^33
    public static final long MOBILE_BROW_JUMP = 0x0000000000000020L;      //挑眉 32
    public static final long MOBILE_DETECT_EXTRA_FACE_POINTS = 0x01000000;// 106 点 2^24

    public static final long MOBILE_BODY_KEYPOINTS = 0x08000000;//人体关键点  2^27

    public static final long MOBILE_DETECT_EYEBALL_CENTER = 0x02000000;//眼球中心点 2^25

    public static final long MOBILE_DETECT_EYEBALL_CONTOUR = 0x04000000;//眼球轮廓点 2^26

    /**
     * MOUTH_PARSE is 2^55, GAZE 2^44, AVATAR_HELPINFO 2^47, DYNAMIC_GESTURE 2^45 and ILOVEYOU
     * 2^40.
     */
    public static final long MOBILE_DETECT_MOUTH_PARSE = 0x0080000000000000L;
    public static final long MOBILE_DETECT_GAZE =0x0000100000000000L;
    public static final long MOBILE_DETECT_AVATAR_HELPINFO =0x0000800000000000L;
    public static final long MOBILE_DETECT_DYNAMIC_GESTURE =0x0000200000000000L;  //动态手势
    public static final long MOBILE_HAND_ILOVEYOU =0x0000010000000000L;
    /*********** human action detect 知道功能接口******************/

    /**
     * @brief  获取人脸动作的阈值
     */

    public native float getFaceActionThreshold(long detect_config);

    public native EffectsDetectResult getNativeHumanAction();

    // get human action (copy)
    public long getNativeHumanActionPtrCopy() {
        return nativeHumanActionResultPtrCopy;
    }

    public long getNativeHumanActionResultPtr() {
        return nativeHumanActionResultPtr;
    }

    /**
     * @brief 复制检测结果，复制后的结果通过 getNativeHumanActionPtrCopy 获取
     */
    public native void nativeHumanActionPtrCopy();

    /**
     * @brief 对copy之后的指针，进行rotate操作
     */

    public native void nativeHumanActionRotatePtr(int width, int height, int orientation,boolean front_camera);

    /**
     * @brief 对copy之后的指针，进行镜像操作
     */
    public native void nativeHumanActionMirrorPtr(int width);

    /**
     * @brief 对copy之后的指针，进行resize 处理
     */
    public native void nativeHumanActionResizePtr(float scale);


    /**
     * 模型文件路径，手势模型文件：model/hand_skeleton.model
     */
    public native  int createInstance(String model, int config);


    public native float getFaceDistance(
            EffectsFaceInfo faceInfo,
            final int originWidth,
            final int originHeight,
            final int faceIndex,
            final float horizontalFOV);

    /**
     * 动态库加载之后，需要通过该接口创建handle
     * @return 0 表示成功，其他失败
     */
    public native  int createInstanceFromAssetFile(String modelAsset, int config, AssetManager assetManager);


    /** 动态库加载之后，需要通过该接口创建handle
     * @param modelBuffer 模型文件buffer
     *
     */
    public native  int createInstanceFromBuffer(byte[] modelBuffer, int bufferSize,int config);

    /**
     * 动态库加载之后，需要通过该接口创建handle
     * @param modelsPaths 模型路径数组
     * @param modelsNum 模型集合数组的元素个数
     * @param config 通过链接引用需要传递 config
     * @return 0 表示成功，其他失败
     */
    public native  int createInstanceWithSubModels(String[] modelsPaths, int modelsNum, int config);

    /**
     * 销毁handle，释放相应的内存
     *
     */
    public native  void destroyInstance();

    /**
     * 为已经创建的handle增加模型
     * @param model 模型文件路径
     * @return  0 表示成功，其他失败
     *
     */
    public native  int addSubModel(String model);

    /**
     * 从asset增加模型
     * @param model 模型文件路径，模型文件在asset文件夹中
     * @return  0 表示成功，其他失败
     *
     */
    public native  int addSubModelFromAssetFile(String model,AssetManager assetManager);

    /**
     * 为已经创建的handle根据条件删除相应的模型
     * @param config 客户需要删除对应模型的特殊标示,与增加子模型时的标志成对出现，
     *               例如：MOBILE_ENABLE_HAND_DETECT
     */
    public native  int removeSubModelByConfig(long config);

    /**
     * 重置当前的handle
     * @return  0 表示成功，其他失败
     *
     */
    public native  int reset();

    /**
     * 检测图像
     * @param width: 图像宽度
     * @param height: 图像高度
     * @param pixel_format: 图像格式，是ST_PIX_FMT格式的组合
     *                      若同时传入 ST_PIX_FMT_RGBA8888 和 ST_PIX_FMT_BGRA8888，只会输出ST_PIX_FMT_RGBA8888
     *                      若同时传入 ST_PIX_FMT_GRAY8 和 ST_PIX_FMT_YUV_NV12 或 ST_PIX_FMT_YUV_NV21 或 ST_PIX_FMT_YUV420P，只会输出ST_PIX_FMT_GRAY8
     *
     * @param img: 输入图像数据
     * @param orientation: 摄像头采集到的原始画面朝向，一般是顺时针90°旋转之后正立，该参数取值[0,90,180,270]
     */
    public native  EffectsDetectResult humanActionDetect(
            byte[] img,
            int pixel_format,
            long detect_config,
            int orientation,int width, int height);


    /**
     * 检测图像，检测结果保存到内部结构体
     * @param img 输入图像数据
     * @param pixel_format: 图像格式，是ST_PIX_FMT格式的组合
     *                      1）若同时传入 ST_PIX_FMT_RGBA8888 和 ST_PIX_FMT_BGRA8888，只会输出ST_PIX_FMT_RGBA8888；
     *                      2）若同时传入 ST_PIX_FMT_GRAY8 和 ST_PIX_FMT_YUV_NV12 或 ST_PIX_FMT_YUV_NV21 或 ST_PIX_FMT_YUV420P，只会输出ST_PIX_FMT_GRAY8
     * @param detect_config 检测标志位，多个参数检测时可以或相加即可
     * @param orientation 摄像头采集到的原始画面朝向，一般是顺时针90°旋转之后正立，该参数取值[0,90,180,270]
     */
    public native  int nativeHumanActionDetectPtr(
            byte[] img,
            int pixel_format,
            long detect_config,
            int orientation, int width, int height);



    /**
     * 为已经创建的handle设置参数
     * @param type 参数类型
     * @param value 参数值
     * @return  0 表示成功，其他失败
     *
     */
    public native int setParam(int type, float value);


    /**
     * 根据EffectsDetectResult 解析出表情
     *
     */
    public static native boolean[] getExpression(EffectsDetectResult effectsDetectResult, int type, boolean log);

    /** 为已经创建的handle按需设置不同动作的置信度
     * @param action 需要进行设置的动作类型，例如 MOBILE_BROW_JUMP、MOBILE_EYE_BLINK、MOBILE_MOUTH_AH、MOBILE_HEAD_YAW、MOBILE_HEAD_PITCH
     * @param threshold 需要进行设置的置信度，取值【0.0～1.0】
     * @return  0 表示成功，其他失败
     */
    public native  int setFaceActionThreshold(long action, float threshold);


    /**
     * 根据不同的动作类型设置表情的阈值
     * @param type 动作的类型
     * @param threshold 动作的置信度
     */
    public static native void setExpressionThreshold(int type, float threshold);


}
