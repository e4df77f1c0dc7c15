/*
 * Turns on a fixed set of face beauty effects on a ZegoEffects instance and gives each one a
 * preset intensity. Every effect follows the same two steps, enable it and then set its parameter
 * object, and the object holds no state of its own beyond the instance passed in.
 */
package com.cybetra.yami.beauty

import im.zego.effects.ZegoEffects
import im.zego.effects.entity.ZegoEffectsBigEyesParam
import im.zego.effects.entity.ZegoEffectsEyesBrighteningParam
import im.zego.effects.entity.ZegoEffectsFaceLiftingParam
import im.zego.effects.entity.ZegoEffectsLongChinParam
import im.zego.effects.entity.ZegoEffectsNoseNarrowingParam
import im.zego.effects.entity.ZegoEffectsRosyParam
import im.zego.effects.entity.ZegoEffectsSharpenParam
import im.zego.effects.entity.ZegoEffectsSmallMouthParam
import im.zego.effects.entity.ZegoEffectsSmoothParam
import im.zego.effects.entity.ZegoEffectsTeethWhiteningParam
import im.zego.effects.entity.ZegoEffectsWhitenParam

object BeautyEffectsConfigurator {

    /**
     * Accepts null: every call goes through a safe call, so a null instance makes the whole method
     * do nothing. Eleven effects are enabled here; nine get intensity 50 and two get 0.
     */
    fun applyDefaults(effects: ZegoEffects?) {
        // Each parameter is a fresh object built with apply, so nothing set by an earlier call to
        // this method is reused.
        effects?.enableSmooth(true)
        effects?.setSmoothParam(
            ZegoEffectsSmoothParam().apply {
                intensity = 50
            }
        )

        effects?.enableWhiten(true)
        effects?.setWhitenParam(
            ZegoEffectsWhitenParam().apply {
                intensity = 50
            }
        )

        effects?.enableSharpen(true)
        effects?.setSharpenParam(
            ZegoEffectsSharpenParam().apply {
                intensity = 50
            }
        )

        effects?.enableRosy(true)
        effects?.setRosyParam(
            ZegoEffectsRosyParam().apply {
                intensity = 50
            }
        )

        effects?.enableFaceLifting(true)
        effects?.setFaceLiftingParam(
            ZegoEffectsFaceLiftingParam().apply {
                intensity = 50
            }
        )

        effects?.enableBigEyes(true)
        effects?.setBigEyesParam(
            ZegoEffectsBigEyesParam().apply {
                intensity = 50
            }
        )

        effects?.enableEyesBrightening(true)
        effects?.setEyesBrighteningParam(
            ZegoEffectsEyesBrighteningParam().apply {
                intensity = 50
            }
        )

        // Long chin and the small mouth effect below are both enabled yet given intensity 0,
        // unlike the 50 used elsewhere; changing only the intensity value is enough to strengthen
        // them, since enabling already happens here.
        effects?.enableLongChin(true)
        effects?.setLongChinParam(
            ZegoEffectsLongChinParam().apply {
                intensity = 0
            }
        )

        effects?.enableSmallMouth(true)
        effects?.setSmallMouthParam(
            ZegoEffectsSmallMouthParam().apply {
                intensity = 0
            }
        )

        effects?.enableTeethWhitening(true)
        effects?.setTeethWhiteningParam(
            ZegoEffectsTeethWhiteningParam().apply {
                intensity = 50
            }
        )

        effects?.enableNoseNarrowing(true)
        effects?.setNoseNarrowingParam(
            ZegoEffectsNoseNarrowingParam().apply {
                intensity = 50
            }
        )
    }
}
