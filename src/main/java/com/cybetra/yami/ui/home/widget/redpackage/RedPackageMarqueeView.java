/*
 * Builds the red-packet line from the sender's nickname and passes it to showText, which shows it
 * and hides it again after five seconds.
 */
package com.cybetra.yami.ui.home.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;

/**
 * Marquee: a red packet was sent in a room.
 */
public class RedPackageMarqueeView extends MarqueeTextView {

    public RedPackageMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(MessageRedPackageMarqueeBean bean) {
        showText(bean.nickName + " 发了一个红包，快去抢吧");
    }
}
