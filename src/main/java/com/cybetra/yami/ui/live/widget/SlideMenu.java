/*
 * Lets a horizontal drag longer than a quarter of the view's width take the touch stream from the
 * children. On release it shifts the whole layer one width to the right for a right swipe, or back
 * to zero for a left swipe. canScroll, set from outside, turns all of this off, and downX,
 * recorded on the down event, is read by both touch methods.
 */
package com.cybetra.yami.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The room layer that a horizontal swipe slides aside (clear screen); while a game runs it may not
 * be swiped (setCanScroll(false)).
 */
public class SlideMenu extends FrameLayout {
    private boolean canScroll = true;
    private float downX;

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        // Example: on a 1080 px wide view the drag must pass 270 px either way before the layer
        // takes the gesture from its children.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > getWidth() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll && event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() - downX > getWidth() / 4f) {
                setTranslationX(getWidth());
            } else if (downX - event.getX() > getWidth() / 4f) {
                close();
            }
        }
        return canScroll;
    }

    /**
     * Brings the room layer back.
     */
    public void close() {
        setTranslationX(0f);
    }
}
