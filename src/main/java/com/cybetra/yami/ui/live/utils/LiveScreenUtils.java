package com.cybetra.yami.ui.live.utils;

import android.content.Context;

/**
 * Screen size of the live room.
 */
public class LiveScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
