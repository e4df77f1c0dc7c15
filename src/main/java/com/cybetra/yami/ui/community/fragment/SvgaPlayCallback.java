/*
 * Tied to one chat-up ImageView; b() is the only method with an effect, and the others are empty.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGACallback;

/** After the chat-up animation the chat-up button shows again (now as "chat"). */
class SvgaPlayCallback implements SVGACallback {
    private final ImageView chatupView;

    SvgaPlayCallback(ImageView chatupView) {
        this.chatupView = chatupView;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void b() {
        // Makes the view visible and switches its picture to icon_home_near_chat in the same step.
        chatupView.setVisibility(View.VISIBLE);
        chatupView.setImageResource(com.cybetra.yami.R.drawable.icon_home_near_chat);
    }

    @Override
    public void a() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
