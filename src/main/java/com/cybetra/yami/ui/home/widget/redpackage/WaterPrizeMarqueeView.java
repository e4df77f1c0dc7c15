/*
 * Joins the winner's nickname and the prize name into one line and shows it through showText,
 * which hides it again after five seconds.
 */
package com.cybetra.yami.ui.home.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.cybetra.yami.ui.live.im.messagebean.MessageFlowerPrizeNoticeBean;

/**
 * Marquee: someone won a prize in the flower game.
 */
public class WaterPrizeMarqueeView extends MarqueeTextView {

    public WaterPrizeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(MessageFlowerPrizeNoticeBean bean) {
        showText(bean.nickName + " 浇花获得 " + bean.prizeName);
    }
}
