/*
 * Receives Zego effects error and face-detection events and passes each one straight to the base
 * handler's behaviour.
 */
package com.cybetra.yami.chat.message2

import im.zego.effects.ZegoEffects
import im.zego.effects.callback.ZegoEffectsEventHandler
import im.zego.effects.entity.ZegoEffectsFaceDetectionResult

internal class EffectsEventHandler : ZegoEffectsEventHandler() {
    override fun onError(effects: ZegoEffects?, errorCode: Int, errorMsg: String?) {
        super.onError(effects, errorCode, errorMsg)
    }

    override fun onFaceDetectionResult(
        result: Array<out ZegoEffectsFaceDetectionResult>?,
        effects: ZegoEffects?
    ) {
        super.onFaceDetectionResult(result, effects)
    }
}
