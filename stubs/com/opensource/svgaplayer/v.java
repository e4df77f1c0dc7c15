// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: no real SVGA decoding or drawing.
// The parsed movie under its obfuscated name (v): a() clears it, f() gives its bitmaps.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

public class v {
    final HashMap<String, Bitmap> images = new HashMap<>();
    byte[] data;

    public void a() {
        images.clear();
        data = null;
    }

    public HashMap<String, Bitmap> f() {
        return images;
    }
}
