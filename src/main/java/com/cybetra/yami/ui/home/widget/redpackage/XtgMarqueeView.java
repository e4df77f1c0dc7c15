/*
 * Shows the bean's nickname and content, joined by a space, through showText, which hides the line
 * again after five seconds.
 */
package com.cybetra.yami.ui.home.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.cybetra.yami.ui.live.im.messagebean.MessageXtgPmdNoticeBean;

/**
 * Marquee of the star-crown event.
 */
public class XtgMarqueeView extends MarqueeTextView {

    public XtgMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(MessageXtgPmdNoticeBean bean) {
        showText(bean.nickName + " " + bean.content);
    }
}
