/*
 * Reads the corner settings into a RadiusViewDelegate. On each draw, the canvas is clipped to a
 * rounded rectangle the size of the view before the image is drawn. In half-height mode the radius
 * follows the view's height; a radius of 0 or less skips clipping.
 */
package com.garrolia.pick.core.widget.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners (rv_radius, or setCornerRadius).
 */
public class RadiusImageView extends AppCompatImageView {

    private final RadiusViewDelegate delegate;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * invalidate triggers onDraw, so the new radius is clipped right away.
     */
    public void setCornerRadius(int radius) {
        delegate.setCornerRadius(radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In half-height mode a height of 100 gives radius 50, and a view as wide as it is tall
        // becomes a circle.
        int radius = delegate.isRadiusHalfHeightEnable() ? getHeight() / 2 : delegate.getRadius();
        if (radius > 0) {
            // The path is reused, so it is reset before the new rectangle is added.
            clipPath.reset();
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
