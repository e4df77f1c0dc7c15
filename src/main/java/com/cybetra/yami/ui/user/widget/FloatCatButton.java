/*
 * Image button the user drags within a bounded screen area, snapping to the nearer left or right
 * edge on release. onTouchEvent records the press point and moves the view on each move event,
 * with its position clamped to the screen size. On release it animates x to an edge and treats a
 * small total movement as a click. Screen size, button size and corrections come from the setters;
 * screen size defaults to 1024 wide by 600 high.
 */
package com.cybetra.yami.ui.user.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cybetra.yami.common.utils.DensityUtils;

public class FloatCatButton extends AppCompatImageView {
    /**
     * Pixel limit per axis; a press and release closer than this on both axes counts as a click,
     * not a drag.
     */
    private static final float TOUCH_SLOP = 18.0f;
    private int floatHeight;
    private int floatWidth;
    private int screenHeight = 600;
    private int screenWidth = 1024;
    private float touchDownX;
    private float touchDownY;
    private float rawDownX;
    private float rawDownY;
    /**
     * Subtracted from the raw pointer coordinates on every move, before clamping.
     */
    int xCorrection = 0;
    int yCorrection = 0;

    public FloatCatButton(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float y;
        float rawX;
        float rawY;
        float x;
        int action = motionEvent.getAction();
        // Returning true on the press keeps the rest of the gesture coming to this view.
        // touchDownX/Y hold where inside the view the finger landed.
        if (action == 0) {
            clearAnimation();
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            this.rawDownX = motionEvent.getRawX();
            this.rawDownY = motionEvent.getRawY();
            return true;
        } else if (action == 1) {
            // Snap to the nearer side edge of the screen
            if (getX() + this.floatWidth / 2.0f > ((float) (this.screenWidth / 2))) {
                ObjectAnimator.ofFloat(this, "x", new float[]{getX(), (float) (this.screenWidth - this.floatWidth)}).setDuration(250L).start();
            } else {
                ObjectAnimator.ofFloat(this, "x", new float[]{getX(), 0.0f}).setDuration(250L).start();
            }
            this.touchDownX = 0.0f;
            this.touchDownY = 0.0f;
            rawX = motionEvent.getRawX();
            rawY = motionEvent.getRawY();
            // A release close to the press point counts as a click
            if (Math.abs(rawX - this.rawDownX) < TOUCH_SLOP && Math.abs(rawY - this.rawDownY) < TOUCH_SLOP) {
                // performClick is called here because this branch returns without passing the
                // release to super.
                performClick();
            }
            return true;
        } else if (action != 2) {
            return super.onTouchEvent(motionEvent);
        } else {
            // Keeps the finger at the same spot inside the view: for raw x 500, touchDownX 20 and
            // no correction, targetX is 480.
            float targetY = (motionEvent.getRawY() - this.touchDownY) - ((float) this.yCorrection);
            float targetX = (motionEvent.getRawX() - this.touchDownX) - ((float) this.xCorrection);
            if (targetX < 0.0f) {
                x = 0.0f;
            } else {
                // The far edge is clamped too: with width 135 on a 1024 screen, targetX 950 gives
                // 1085 > 1024, so x becomes 889.
                x = ((float) this.floatWidth) + targetX > ((float) this.screenWidth) ? (float) (this.screenWidth - this.floatWidth) : targetX;
            }
            if (targetY < 0.0f) {
                y = 0.0f;
            } else {
                y = ((float) this.floatHeight) + targetY > ((float) this.screenHeight) ? (float) (this.screenHeight - this.floatHeight) : targetY;
            }
            setY(y);
            setX(x);
            invalidate();
            return true;
        }
    }

    public void setHeightFloat(int i) {
        this.floatHeight = i;
    }

    public void setScreenHeight(int i) {
        this.screenHeight = i;
    }

    public void setScreenWidth(int i) {
        this.screenWidth = i;
    }

    public void setWidthFloat(int i) {
        this.floatWidth = i;
    }

    public void setxCorrection(int i) {
        this.xCorrection = i;
    }

    public void setyCorrection(int i) {
        this.yCorrection = i;
    }

    public FloatCatButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both sides are 45 dp here; the context-only constructor leaves them at 0, so clamping
        // and snapping then treat the button as having no size.
        this.floatHeight = DensityUtils.dpToPx(context, 45.0f);
        this.floatWidth = this.floatHeight;
    }
}
