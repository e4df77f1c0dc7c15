// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); a player is a renderer, so this is a plain stand-in:
// the render view wrapper under its obfuscated name (m() = lay the surface out again).
package com.shuyu.gsyvideoplayer.f;

import android.view.View;

public class a_2 {
    private final View renderView;

    public a_2(View renderView) {
        this.renderView = renderView;
    }

    public View getRenderView() {
        return renderView;
    }

    public void m() {
        renderView.requestLayout();
    }
}
