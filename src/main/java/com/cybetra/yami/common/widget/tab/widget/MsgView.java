package com.cybetra.yami.common.widget.tab.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cybetra.yami.common.utils.DensityUtils;

/**
 * Unread badge: a small centred count (or a plain dot when it shows no number) on a round
 * background of the set colour, with an optional outline (width in dp).
 */
public class MsgView extends TextView {

    private int fillColor;
    private int strokeColor;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyBackground();
    }

    public void setStrokeWidth(int widthDp) {
        strokeWidth = widthDp;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(1000f);
        drawable.setStroke(DensityUtils.dp2px(getContext(), strokeWidth), strokeColor);
        setBackground(drawable);
    }
}
