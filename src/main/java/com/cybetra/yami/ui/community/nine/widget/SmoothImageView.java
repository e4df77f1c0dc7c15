package com.cybetra.yami.ui.community.nine.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A zoomable picture that grows out of its thumbnail's place when the preview opens and shrinks
 * back to it when it closes (duration shared by all, setDuration).
 */
public class SmoothImageView extends PhotoView {
    private static int duration = 300;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDuration(int durationMs) {
        duration = durationMs;
    }

    public boolean isZoomed() {
        return getScaleX() != 1f;
    }

    public void resetZoom() {
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Grows from the thumbnail bounds (screen coordinates; null: fades in). */
    public void transformIn(Rect bounds) {
        if (bounds == null || getWidth() == 0 || getHeight() == 0) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration).start();
            return;
        }
        float sx = bounds.width() / (float) getWidth();
        float sy = bounds.height() / (float) getHeight();
        setPivotX(0f);
        setPivotY(0f);
        setScaleX(sx);
        setScaleY(sy);
        setTranslationX(bounds.left);
        setTranslationY(bounds.top);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(duration).start();
    }

    /** Shrinks to the thumbnail bounds (null: fades out), then runs end. */
    public void transformOut(Rect bounds, Runnable end) {
        if (bounds == null || getWidth() == 0 || getHeight() == 0) {
            animate().alpha(0f).setDuration(duration).withEndAction(end).start();
            return;
        }
        setPivotX(0f);
        setPivotY(0f);
        animate().scaleX(bounds.width() / (float) getWidth()).scaleY(bounds.height() / (float) getHeight())
                .translationX(bounds.left).translationY(bounds.top).setDuration(duration).withEndAction(end).start();
    }
}
