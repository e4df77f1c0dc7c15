// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsFaceLiftingParam),
// whose native library is not present: the effect's strength, 0-100.
package im.zego.effects.entity;

public class ZegoEffectsFaceLiftingParam {
    public int intensity;
}
