// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsChromaKeyParam).
package im.zego.effects.entity;

public class ZegoEffectsChromaKeyParam {
    public float similarity;
    public float smoothness;
    public int opacity;
    public int keyColor;
    public int borderSize;
}
