/*
 * Defines three background scaling modes, each tied to a fixed integer code that value() exposes
 * and getZegoEffectsScaleMode reverses.
 */
package im.zego.effects.enums;

/**
 *  背景缩放模式
 */
public enum ZegoEffectsScaleMode {
    /**
     * 保持长宽比，完整显示在区域内
     */
    ASPECT_FIT(0),
    /**
     * 保持长宽比，填满整个区域
     */
    ASPECT_FILL(1),
    /**
     * 拉伸填满整个区域
     */
    SCALE_TO_FILL(2);
    private int value;

    ZegoEffectsScaleMode(int value) {
        this.value = value;
    }

    /**
     * Compares the code against each mode in declaration order; for example 1 yields ASPECT_FILL,
     * while 3 or -1 falls through to null.
     */
    public static ZegoEffectsScaleMode getZegoEffectsScaleMode(int value) {
        try {
            if (ASPECT_FIT.value() == value) {
                return ASPECT_FIT;
            } else if (ASPECT_FILL.value() == value) {
                return ASPECT_FILL;
            } else if (SCALE_TO_FILL.value() == value) {
                return SCALE_TO_FILL;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
        return null;
    }

    public int value(){return value;}
}
