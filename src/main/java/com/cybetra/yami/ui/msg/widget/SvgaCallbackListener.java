/*
 * Receives SVGA load events for ChatSendGiftDispatchView. On start, it clears the SVGA view's
 * drawable and background, then posts message 0 so that the dispatcher polls for the next gift.
 */
package com.cybetra.yami.ui.msg.widget;

import android.graphics.drawable.Drawable;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.common.utils.SvgaLoader;

class SvgaCallbackListener implements SvgaLoader.LoadCallback {
    final ChatSendGiftDispatchView dispatchView;
    final SVGAImageView svgaView;

    SvgaCallbackListener(ChatSendGiftDispatchView view, SVGAImageView view1) {
        dispatchView = view;
        svgaView = view1;
    }

    @Override
    public void onStart() {
        // When the dispatcher's context is null, nothing is cleared or posted.
        if (dispatchView.context == null)
            return;
        if (svgaView != null) {
            svgaView.a(true);
            Drawable drawable = svgaView.getDrawable();
            if (drawable != null) {
                // Detaching the callback first means the dropped drawable can no longer invalidate
                // this view.
                drawable.setCallback(null);
            }
            svgaView.setImageDrawable(null);
            svgaView.setBackground(null);
        }
        if (dispatchView.dispatchHandler != null) {
            // 0: dispatch the next queued gift
            dispatchView.dispatchHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFinish() {

    }
}
