/*
 * Lists the pixel layouts a video frame can use, pairing each with an integer code from 0 to 6;
 * value() gives the code and getZegoEffectsVideoFrameFormat maps a code back.
 */
package im.zego.effects.enums;

/**
 * 视频输入视频帧的数据格式
 */
public enum ZegoEffectsVideoFrameFormat {
    /**
     * 未知格式
     */
    UNKNOWN(0),
    /**
     * BGRA32 格式
     */
    BGRA32(1),
    /**
     * RGBA32 格式
     */
    RGBA32(2),
    /**
     * I420 格式
     */
    I420(3),
    /**
     * YV12 格式
     */
    YV12(4),
    /**
     * NV21 格式
     */
    NV21(5),
    /**
     * NV12 格式
     */
    NV12(6);
    /**
     * Set by the constructor; no shown code changes it afterwards.
     */
    private int value;

    ZegoEffectsVideoFrameFormat(int value) {
        this.value = value;
    }

    /**
     * UNKNOWN is a real match for code 0, whereas an unlisted code such as 7 returns null, so
     * callers must handle these two outcomes separately.
     */
    public static ZegoEffectsVideoFrameFormat getZegoEffectsVideoFrameFormat(int value) {
        try {
            if (UNKNOWN.value() == value) {
                return UNKNOWN;
            } else if (BGRA32.value() == value) {
                return BGRA32;
            } else if (RGBA32.value() == value) {
                return RGBA32;
            } else if (I420.value() == value) {
                return I420;
            } else if (YV12.value() == value) {
                return YV12;
            } else if (NV21.value() == value) {
                return NV21;
            } else if (NV12.value() == value) {
                return NV12;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
        return null;
    }

    public int value(){return value;}
}
