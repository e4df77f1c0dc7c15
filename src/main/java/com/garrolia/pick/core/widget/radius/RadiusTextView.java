/*
 * Both attribute constructors build a RadiusViewDelegate from the attributes. Measuring can force
 * the view into a square. Layout refreshes the background, with the radius tracking half the
 * height when the delegate asks for it.
 */
package com.garrolia.pick.core.widget.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose rounded background and state colors come from a RadiusViewDelegate.
 */
public class RadiusTextView extends AppCompatTextView {

    private final RadiusViewDelegate delegate;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (delegate.isWidthHeightEqualEnable()) {
            // Square mode takes the larger side, so a measured 120×40 becomes 120×120 and the text
            // never loses room.
            int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout because the height, and so the half-height radius, may change:
        // 60 px tall gives radius 30.
        if (delegate.isRadiusHalfHeightEnable()) {
            delegate.setRadius(getHeight() / 2, false);
        } else {
            delegate.applyBackground();
        }
    }
}
