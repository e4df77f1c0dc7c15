// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// The pick's result under its obfuscated name (TResult; a() = the image).
package org.devio.takephoto.model;

public class g_2 {
    private final TImage image;

    public g_2(TImage image) {
        this.image = image;
    }

    public TImage a() {
        return image;
    }
}
