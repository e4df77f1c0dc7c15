// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsBigEyesParam),
// whose native library is not present: the effect's strength, 0-100.
package im.zego.effects.entity;

public class ZegoEffectsBigEyesParam {
    public int intensity;
}
