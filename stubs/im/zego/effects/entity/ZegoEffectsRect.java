// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsRect).
package im.zego.effects.entity;

public class ZegoEffectsRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
