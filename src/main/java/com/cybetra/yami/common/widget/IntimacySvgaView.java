package com.cybetra.yami.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.ui.home.utils.ParserSvga;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;

/**
 * Plays the intimacy animation (an SVGA asset) over a conversation, telling the callback when it
 * ends; loop plays it forever, otherwise once.
 */
public class IntimacySvgaView extends SVGAImageView {

    public IntimacySvgaView(Context context) {
        super(context);
    }

    public IntimacySvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startIntimacySvgaAnimation(Context context, boolean loop, String assetName, SVGACallback callback, ConversationUserInfo info) {
        setLoops(loop ? 0 : 1);
        setCallback(callback);
        new ParserSvga(context).playFromName(assetName, this);
    }
}
