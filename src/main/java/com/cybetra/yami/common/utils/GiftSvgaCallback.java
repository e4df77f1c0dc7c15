package com.cybetra.yami.common.utils;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Tells a ChatGiftUtil's listener when its SVGA gift animation has finished (a()).
 */
class GiftSvgaCallback implements SVGACallback {
    final ChatGiftUtil owner;

    GiftSvgaCallback(ChatGiftUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void a() {
        if (owner.listener != null) {
            owner.listener.onGiftFinished();
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
