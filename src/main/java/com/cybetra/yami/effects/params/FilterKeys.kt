package com.cybetra.yami.effects.params

import com.ar.renrenix.EffectsParams

/**
 * The effects engine's beauty parameters behind the beauty values: beautyGear_0 whiten,
 * beautyGear_1 smooth (with the smooth mode as its extra), beautyGear_2 big eyes, beautyGear_3
 * thin face.
 */
object FilterKeys {
    val BEAUTY_GEAR_0 = EffectsParams.BeautyParamsType.BEAUTIFY_WHITEN_STRENGTH.value
    val BEAUTY_GEAR_1 = EffectsParams.BeautyParamsType.BEAUTIFY_SMOOTH_STRENGTH.value
    val BEAUTY_GEAR_1_EXTRA = EffectsParams.BeautyParamsType.BEAUTIFY_SMOOTH_MODE.value
    val BEAUTY_GEAR_2 = EffectsParams.BeautyParamsType.BEAUTIFY_ENLARGE_EYE_RATIO.value
    val BEAUTY_GEAR_3 = EffectsParams.BeautyParamsType.BEAUTIFY_SHRINK_FACE_RATIO.value
}
