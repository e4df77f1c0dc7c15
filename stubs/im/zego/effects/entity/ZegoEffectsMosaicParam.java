// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsMosaicParam):
// mosaic strength and kind.
package im.zego.effects.entity;

import im.zego.effects.enums.ZegoEffectsMosaicType;

public class ZegoEffectsMosaicParam {
    public int intensity;
    public ZegoEffectsMosaicType type;
}
