package com.cybetra.yami.ui.msg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view used only to render a notice's html: it takes no touches, so taps reach the row.
 */
public class NoClickWebview extends WebView {

    public NoClickWebview(Context context) {
        super(context);
    }

    public NoClickWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
