// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.SpanUtils): builds styled text segment by segment.
// a(text)/append(text) start a text segment, a(resId, align) an image segment; g(color) (foreground colour),
// d() (bold) and a(clickSpan) style the current segment; b()/create() give the finished text.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {
    public static final int ALIGN_BOTTOM = DynamicDrawableSpan.ALIGN_BOTTOM;
    public static final int ALIGN_BASELINE = DynamicDrawableSpan.ALIGN_BASELINE;
    public static final int ALIGN_CENTER = DynamicDrawableSpan.ALIGN_CENTER;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> pending = new ArrayList<>();
    private int segmentStart;

    public SpanUtils append(CharSequence text) {
        return a(text);
    }

    public SpanUtils a(CharSequence text) {
        flush();
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** Appends a drawable resource as an image aligned by align (ALIGN_*). */
    public SpanUtils a(int drawableResId, int align) {
        flush();
        segmentStart = builder.length();
        builder.append(' ');
        // The alignment goes to the platform ImageSpan, which centres only from Android 10 and
        // draws any value other than baseline as bottom before that. AndroidUtilCode draws the
        // image itself for each of its alignments.
        builder.setSpan(new ImageSpan(sb.a(), drawableResId, align), segmentStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils g(int color) {
        pending.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils d() {
        pending.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils a(ClickableSpan clickSpan) {
        pending.add(clickSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        return b();
    }

    public SpannableStringBuilder b() {
        flush();
        return builder;
    }

    private void flush() {
        int end = builder.length();
        if (end > segmentStart) {
            for (Object span : pending) {
                builder.setSpan(span, segmentStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        pending.clear();
        segmentStart = end;
    }
}
