package com.cybetra.yami.common.utils;

import com.opensource.svgaplayer.SVGACallback;

class SvgaAnimationListener implements SVGACallback {
    final SvgaLoader loader;

    SvgaAnimationListener(SvgaLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onStep(int i, double v) {
        // Finish is reported when step 16 is reached, not through a completion callback. A null
        // listener is skipped on every call.
        if (i == 16 && this.loader.listener != null) {
            this.loader.listener.onFinish();
        }

    }

    @Override
    public void b() {
        if (this.loader.listener != null) {
            this.loader.listener.onStart();
        }

    }

    @Override
    public void a() {

    }

    @Override
    public void onPause() {

    }
}
