// Stand-in Java class of the ZEGO Effects SDK (im.zego.effects.entity.ZegoEffectsVideoFrameParam):
// format and size of a frame handed to the effects engine.
package im.zego.effects.entity;

import im.zego.effects.enums.ZegoEffectsVideoFrameFormat;

public class ZegoEffectsVideoFrameParam {
    private ZegoEffectsVideoFrameFormat format;
    private int width;
    private int height;

    public ZegoEffectsVideoFrameFormat getFormat() { return format; }
    public void setFormat(ZegoEffectsVideoFrameFormat format) { this.format = format; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
