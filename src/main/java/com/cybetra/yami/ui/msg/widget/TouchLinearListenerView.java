package com.cybetra.yami.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Root column of a chat screen (message list above, input bar added below). A touch listener set
 * on it sees every touch that reaches the column, before the children handle it.
 */
public class TouchLinearListenerView extends LinearLayout {
    private OnTouchListener touchListener;

    public TouchLinearListenerView(Context context) {
        this(context, null);
    }

    public TouchLinearListenerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchLinearListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
