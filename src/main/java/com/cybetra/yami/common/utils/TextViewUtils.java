/*
 * Sets a text view's typeface to the default bold face; all four methods are names for that one
 * effect.
 */
package com.cybetra.yami.common.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Emphasis for counts and labels: the text is set bold.
 */
public class TextViewUtils {

    public static void applyStyle(TextView textView) {
        // A null view is ignored rather than throwing.
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyNumberFont(TextView textView) {
        applyStyle(textView);
    }

    public static void styleText(TextView textView) {
        applyStyle(textView);
    }

    public static void setTextViewNumFont(TextView textView) {
        applyStyle(textView);
    }
}
