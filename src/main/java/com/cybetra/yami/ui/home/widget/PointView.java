/*
 * Draws a filled grey anti-aliased circle centred in the view with a radius of half the shorter
 * side, so a 10x6 view gets a dot of radius 3 and it stays round in any shape.
 */
package com.cybetra.yami.ui.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A small round dot (e.g. between "featured" and the time of a dynamic). */
public class PointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFAEB0B3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
