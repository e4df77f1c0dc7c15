// Stand-in Java class of the renrenix face-effects SDK (com.ar.renrenix.RenderOutputParams): where
// EffectsRender.render draws: a texture and optionally a buffer image.
package com.ar.renrenix;

public class RenderOutputParams {
    private final int textureId;
    private final EffectsImage image;

    public RenderOutputParams(int textureId, EffectsImage image) {
        this.textureId = textureId;
        this.image = image;
    }

    public int getTextureId() { return textureId; }
    public EffectsImage getImage() { return image; }
}
