/*
 * Groups the constants an effects client works with: rotation, pixel format, detection and beauty
 * parameter keys, sticker trigger bits, makeup categories, and filter and preview modes. Enums
 * that carry an explicit int keep it in a final field set by the constructor and expose it through
 * getValue(), so that number, not the ordinal, is the code to use. The other enums are identified
 * only by name and position, and StickerTrigger holds long bit flags instead.
 */
package com.ar.renrenix;

public class EffectsParams {

    /**
     * No code is stored, so ordinal() gives 0 to 3 in declaration order, and reordering these
     * values changes that number.
     */
    public enum RotateType{
        ROTATE_0,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270
    }

    /**
     * Codes are sparse and differ from ordinals: PIX_FMT_NV21 has ordinal 1 but getValue() 3, so
     * convert with getValue().
     */
    public enum PixelFormat {
        PIX_FMT_GRAY8(0),

        PIX_FMT_NV21(3),
        PIX_FMT_BGR888(5),
        PIX_FMT_RGBA8888(6)
        ;

        private final int value;
        PixelFormat(int value) { this.value = value; }
        public int getValue() { return value; }
    };

    /**
     * Codes run 1 through 39 with no gaps, each one higher than its ordinal; a new key needs a
     * code not already taken, since nothing here checks for duplicates.
     */
    public enum DetectParamsType {
        DETECT_PARAM_BACKGROUND_MAX_SIZE(1),
        DETECT_PARAM_BACKGROUND_BLUR_STRENGTH(2),
        DETECT_PARAM_FACELIMIT(3),
        DETECT_PARAM_FACE_DETECT_INTERVAL(4),
        DETECT_PARAM_SMOOTH_THRESHOLD(5),
        DETECT_PARAM_HEADPOSE_THRESHOLD(6),
        DETECT_PARAM_HAND_DETECT_INTERVAL(7),
        DETECT_PARAM_BACKGROUND_RESULT_ROTATE(8),

        DETECT_PARAM_BODY_LIMIT(9),
        DETECT_PARAM_BODY_DETECT_INTERVAL(10),

        DETECT_PARAM_FACE_PROCESS_INTERVAL(11),
        DETECT_PARAM_HAND_PROCESS_INTERVAL(12),
        DETECTPARAM_BACKGROUND_PROCESS_INTERVAL(13),
        DETECT_PARAM_BODY_PROCESS_INTERVAL(14),

        DETECT_PARAM_HAND_LIMIT(15),

        DETECT_PARAM_HAIR_MAX_SIZE(16),
        DETECT_PARAM_HAIR_BLUR_STRENGTH(17),
        DETECT_PARAM_HAIR_RESULT_ROTATE(18),
        DETECT_PARAM_HAIR_PROCESS_INTERVAL(19),
        DETECT_PARAM_CAM_FOVX(20),
        DETECT_PARAM_DETECT_CAMERA_MOTION_WITH_BODY(21),
        DETECT_PARAM_MULTI_SEGMENT_MAX_SIZE(22),
        DETECT_PARAM_MULTI_SEGMENT_RESULT_ROTATE(23),
        DETECT_PARAM_PREPROCESS_MAX_SIZE(24),
        DETECT_PARAM_SEGMENT_KERNAL_TYPE(25),
        DETECT_PARAM_SEGMENT_MAX_THRESHOLD(26),
        DETECT_PARAM_SEGMENT_MIN_THRESHOLD(27),
        DETECT_PARAM_STATURE(28),
        DETECT_PARAM_FACE_MESH_MODE(29),
        DETECT_PARAM_HAIR_SEGMENT_MAX_THRESHOLD(30),
        DETECT_PARAM_HAIR_SEGMENT_MIN_THRESHOLD(31),
        DETECT_PARAM_SKIN_SEGMENT_MAX_SIZE(32),
        DETECT_PARAM_SKIN_SEGMENT_MAX_THRESHOLD(33),
        DETECT_PARAM_SKIN_SEGMENT_MIN_THRESHOLD(34),
        DETECT_PARAM_SKIN_SEGMENT_RESULT_ROTATE(35),
        DETECT_PARAM_HEAD_SEGMENT_RESULT_ROTATE(36),
        DETECT_PARAM_MOUTH_PARSE_RESULT_ROTATE(37),
        DETECT_PARAM_FACE_MESH_START_SCALE(38),
        DETECT_PARAM_FACE_MESH_END_SCALE(39)
        ;
        private final int type;
        DetectParamsType(int type) { this.type = type; }
        public int getValue() { return type; }
    };

    /**
     * Codes run 1 through 36, again ordinal plus one; the strength and ratio values paired with
     * these keys are not range-checked here.
     */
    public enum BeautyParamsType {
        BEAUTIFY_REDDEN_STRENGTH(1),
        BEAUTIFY_SMOOTH_MODE(2),
        BEAUTIFY_SMOOTH_STRENGTH(3),
        BEAUTIFY_WHITEN_STRENGTH(4),
        BEAUTIFY_ENLARGE_EYE_RATIO(5),
        BEAUTIFY_SHRINK_FACE_RATIO(6),
        BEAUTIFY_SHRINK_JAW_RATIO(7),
        BEAUTIFY_CONSTRACT_STRENGTH(8),
        BEAUTIFY_SATURATION_STRENGTH(9),
        BEAUTIFY_DEHIGHLIGHT_STRENGTH(10),
        BEAUTIFY_NARROW_FACE_STRENGTH(11),
        BEAUTIFY_ROUND_EYE_RATIO(12),
        BEAUTIFY_SHRINK_CHEEKBONE_RATIO(13),
        BEAUTIFY_SHARPEN_STRENGTH(14),
        BEAUTIFY_THINNER_HEAD_RATIO(15),
        BEAUTIFY_WHITEN2_STRENGTH(16),
        BEAUTIFY_WHITEN3_STRENGTH(17),
        BEAUTIFY_CLEAR_STRENGTH(18),
        BEAUTIFY_SMOOTH2_STRENGTH(19),
        BEAUTIFY_3D_NARROW_NOSE_RATIO(20),
        BEAUTIFY_3D_NOSE_LENGTH_RATIO(21),
        BEAUTIFY_3D_CHIN_LENGTH_RATIO(22),
        BEAUTIFY_3D_MOUTH_SIZE_RATIO(23),
        BEAUTIFY_3D_PHILTRUM_LENGTH_RATIO(24),
        BEAUTIFY_3D_HAIRLINE_HEIGHT_RATIO(25),
        BEAUTIFY_3D_THIN_FACE_SHAPE_RATIO(26),
        BEAUTIFY_3D_EYE_DISTANCE_RATIO(27),
        BEAUTIFY_3D_EYE_ANGLE_RATIO(28),
        BEAUTIFY_3D_OPEN_CANTHUS_RATIO(29),
        BEAUTIFY_3D_PROFILE_RHINOPLASTY_RATIO(30),
        BEAUTIFY_3D_BRIGHT_EYE_RATIO(31),
        BEAUTIFY_3D_REMOVE_DARK_CIRCLES_RATIO(32),
        BEAUTIFY_3D_REMOVE_NASOLABIAL_FOLDS_RATIO(33),
        BEAUTIFY_3D_WHITE_TEETH_RATIO(34),
        BEAUTIFY_3D_APPLE_MUSLE_RATIO(35),
        BEAUTIFY_3D_OPEN_EXTERNAL_CANTHUS_RATIO(36)
        ;
        private final int type;
        BeautyParamsType(int type) { this.type = type; }
        public int getValue() { return type; }
    };

    /**
     * Each constant is one distinct bit (bits 1 to 7, bit 0 unused), so several can be OR-ed into
     * one mask and tested with AND; the shift is done in int before widening to long, so a bit at
     * position 31 or above would need a long literal such as 1L.
     */
    public class StickerTrigger {
        public static final long MOBILE_EYE_BLINK = 1 << 1;  // 2
        public static final long MOBILE_MOUTH_AH = 1 << 2;  // 4
        public static final long MOBILE_HEAD_YAW = 1 << 3;     // 8
        public static final long MOBILE_HEAD_PITCH = 1 << 4;
        public static final long MOBILE_BROW_JUMP = 1 << 5;
        public static final long MOBILE_FACE_LIPS_UPWARD = 1 << 6;
        public static final long MOBILE_FACE_LIPS_POUTED = 1 << 7;
    }

    public enum MakeupParams {
        MAKEUP_STRENGTH,
    };

    /**
     * MAKEUP_TYPE_ALL takes code 10, after the nine single categories coded 1 to 9.
     */
    public enum MakeupType {
        MAKEUP_TYPE_EYE(1),
        MAKEUP_TYPE_BLUSH(2),
        MAKEUP_TYPE_LIP(3),
        MAKEUP_TYPE_HIGHLIGHT(4),
        MAKEUP_TYPE_BROW(5),
        MAKEUP_TYPE_EYELINER(6),
        MAKEUP_TYPE_EYELASH(7),
        MAKEUP_TYPE_EYEBALL(8),
        MAKEUP_TYPE_HAIR_DYE(9),
        MAKEUP_TYPE_ALL(10),
        ;
        private final int type;
        MakeupType(int type) { this.type = type; }
        public int getValue() { return type; }
    };

    public enum FilterParams {
        FILTER_STRENGTH
    };

    /**
     * Identified only by ordinal: preview 0, image 1, video 2.
     */
    public enum PreviewMode{
        MODE_PREVIEW,
        MODE_IMAGE,//image edit
        MODE_VIDEO,//play video
    };
}
