package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner slot for "VIP level up" announcements in the room.
 */
public class VipUpgradeBanner extends FrameLayout {

    public VipUpgradeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
