/*
 * Each run moves a scrolling offset by one step and requests a redraw. Once the content's height
 * (vertical) or width has fully left view, offset wraps back to 0. For example, with height 200
 * and step 2, offset falls to -200 and then restarts at -2.
 */
package com.cybetra.yami.ui.user.view;

class ScrollRunnable implements Runnable {
    final SrcScrollFrameLayout layout;

    ScrollRunnable(SrcScrollFrameLayout srcScrollFrameLayout) {
        this.layout = srcScrollFrameLayout;
    }

    @Override
    public void run() {
        // Start over once the content has scrolled fully out of view
        if ((this.layout.isVertical() ? this.layout.content.getHeight() : this.layout.content.getWidth()) + this.layout.offset <= 0.0f) {
            this.layout.offset = 0.0f;
        }
        this.layout.offset -= this.layout.step;
        this.layout.invalidate();
    }
}
