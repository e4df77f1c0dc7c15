// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.RenderInputParams): a frame given to
// EffectsRender.render: buffer image and/or texture, orientations, mirroring.
package com.ar.renrenix;

public class RenderInputParams {
    private final EffectsImage image;
    private final int textureId;
    private final int orientation;
    private final int rotateOrientation;
    private final boolean needMirror;

    public RenderInputParams(EffectsImage image, int textureId, int orientation, int rotateOrientation, boolean needMirror) {
        this.image = image;
        this.textureId = textureId;
        this.orientation = orientation;
        this.rotateOrientation = rotateOrientation;
        this.needMirror = needMirror;
    }

    public EffectsImage getImage() { return image; }
    public int getTextureId() { return textureId; }
    public int getOrientation() { return orientation; }
    public int getRotateOrientation() { return rotateOrientation; }
    public boolean isNeedMirror() { return needMirror; }
}
