/*
 * After each layout pass the delegate redraws the background. In half-height mode the radius is
 * set to half the current height; otherwise the stored settings are applied.
 */
package com.garrolia.pick.core.widget.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose rounded background comes from a RadiusViewDelegate.
 */
public class RadiusRelativeLayout extends RelativeLayout {

    private final RadiusViewDelegate delegate;

    public RadiusRelativeLayout(Context context) {
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this, context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate.isRadiusHalfHeightEnable()) {
            // A height of 80 gives radius 40. This is done here because the height is known only
            // after layout.
            delegate.setRadius(getHeight() / 2, false);
        } else {
            delegate.applyBackground();
        }
    }
}
