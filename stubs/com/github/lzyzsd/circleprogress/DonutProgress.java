// Stand-in for CircleProgress (com.github.lzyzsd.circleprogress): a ring drawn to progress / max.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is ignored in this stub, unlike the library, which reads its own XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        this.progress = max > 0 && progress > max ? progress % max : progress;
        invalidate();
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Draws only the two arcs in fixed colours; the library also draws the progress text in the
     * centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(0xFFCCCCCC);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (progress > 0) {
            paint.setColor(0xFF4FA5D5);
            canvas.drawArc(oval, -90, progress / max * 360f, false, paint);
        }
    }

    public float getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }
}
