package com.quatatec.plus.statistic.image;

import android.content.Context;

/**
 * Image load options: the width a full-screen image is loaded at (the screen width).
 */
public class ImageOptions {

    public static int of(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
