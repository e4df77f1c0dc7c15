/*
 * Intercepts touches: if there is an end drawable and the finger lifts inside it, the text is
 * emptied and the event is consumed. Any other touch goes to the normal EditText handling.
 */
package com.cybetra.yami.ui.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box whose right-hand drawable (when the layout gives one) clears the text on tap.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, which is null when the layout
        // sets none.
        Drawable clear = getCompoundDrawables()[2];
        // Hit test measured from the right edge: with width 600, right padding 20 and a 48 px
        // icon, an x above 532 clears the text. Only ACTION_UP is checked, so the down event still
        // reaches the base class.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
