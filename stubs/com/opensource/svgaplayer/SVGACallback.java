// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: no real SVGA decoding or drawing.
// Playback events of an SVGAImageView: a() = a loop repeats, b() = playback finished.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void a();

    void b();

    void onStep(int frame, double percentage);
}
