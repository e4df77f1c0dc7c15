/*
 * Shows one fixed line through showText whatever bean is passed, since no field of it is read; the
 * line hides after five seconds.
 */
package com.cybetra.yami.ui.home.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.cybetra.yami.common.emq.model.GlobalPlanePmdBean;

/**
 * Marquee: a wedding plane gift flew across all rooms.
 */
public class WeddingPlaneMarqueeView extends MarqueeTextView {

    public WeddingPlaneMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(GlobalPlanePmdBean bean) {
        showText("婚礼飞机起飞啦");
    }
}
