// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.callback.ZegoEffectsEventHandler):
// error and face-detection events; both do nothing unless overridden.
package im.zego.effects.callback;

import im.zego.effects.ZegoEffects;
import im.zego.effects.entity.ZegoEffectsFaceDetectionResult;

public abstract class ZegoEffectsEventHandler {
    public void onError(ZegoEffects effects, int errorCode, String errorMsg) {
    }

    public void onFaceDetectionResult(ZegoEffectsFaceDetectionResult[] results, ZegoEffects effects) {
    }
}
