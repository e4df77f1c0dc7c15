// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: no real SVGA decoding or drawing.
// The parsed movie: keeps the bytes it was read from. Not decoded, so it plays as a nominal
// FRAMES frames at FPS frames a second.
package com.opensource.svgaplayer;

public class SVGAVideoEntity extends v {
    static final int FRAMES = 20;
    static final int FPS = 20;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
