// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsFilterParam),
// whose native library is not present: the effect's strength, 0-100.
package im.zego.effects.entity;

public class ZegoEffectsFilterParam {
    public int intensity;
}
