// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsFaceDetectionResult):
// one detected face.
package im.zego.effects.entity;

public class ZegoEffectsFaceDetectionResult {
    public float score;
    public ZegoEffectsRect rect;
}
