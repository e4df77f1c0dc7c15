/*
 * Gives a label a heavier typeface, either the medium sans-serif family or the default bold face,
 * and leaves a null view untouched.
 */
package com.cybetra.yami.common.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Font weights for labels.
 */
public class FontUtils {

    public static void setMediumFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }

    public static void applyFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
