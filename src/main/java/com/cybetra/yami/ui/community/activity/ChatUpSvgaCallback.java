/*
 * An SVGA callback in which only b does anything: it makes the activity's iv_opera view visible
 * again. The other three methods are empty.
 */
package com.cybetra.yami.ui.community.activity;

import android.view.View;

import com.cybetra.yami.R;
import com.opensource.svgaplayer.SVGACallback;

/** After the chat-up animation the chat-up button shows again, now as "chat". */
class ChatUpSvgaCallback implements SVGACallback {
    private final DynamicDetailActivity activity;

    ChatUpSvgaCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        View opera = activity.findViewById(R.id.iv_opera);
        // findViewById gives null when the current layout has no such view.
        if (opera != null) {
            opera.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
