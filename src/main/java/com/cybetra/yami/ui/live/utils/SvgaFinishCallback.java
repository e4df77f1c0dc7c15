package com.cybetra.yami.ui.live.utils;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Runs an action when an SVGA animation has played all its loops (b()).
 */
public class SvgaFinishCallback implements SVGACallback {
    private final Runnable onFinished;

    public SvgaFinishCallback(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        onFinished.run();
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
