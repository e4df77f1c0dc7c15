/*
 * Maps mosaic shapes to the integer codes stored in each constant; the lookup turns a code back
 * into its constant by comparing it against each constant in turn.
 */
package im.zego.effects.enums;

/**
 * 马赛克类型
 */
public enum ZegoEffectsMosaicType {
    /**
     * 正方形
     */
    SQUARE(0),
    /**
     * 三角形
     */
    TRIANGLE(1),
    /**
     * 六边形
     */
    HEXAGON(2);
    private int value;

    ZegoEffectsMosaicType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, so callers must check the result before
     * using it.
     */
    public static ZegoEffectsMosaicType getZegoEffectsMosaicType(int value) {
        try {
            if (SQUARE.value() == value) {
                return SQUARE;
            } else if (TRIANGLE.value() == value) {
                return TRIANGLE;
            } else if (HEXAGON.value() == value) {
                return HEXAGON;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
        return null;
    }

    public int value(){return value;}
}
