/*
 * Title text view that either shows a fixed text or runs a connecting animation driven by a
 * ConnectingTextHandler bound to it. setConnectingStatus switches between the two, and detaching
 * from the window stops the handler.
 */
package com.cybetra.yami.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Messages-tab title: while the IM connection is being made it cycles "连接中" with 0 to 3 dots
 * (ConnectingTextHandler); otherwise it shows the given text.
 */
public class MsgStautsTextView extends AppCompatTextView {
    public int dotCount;
    private final ConnectingTextHandler handler = new ConnectingTextHandler(this);

    public MsgStautsTextView(Context context) {
        super(context);
    }

    public MsgStautsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgStautsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConnectingStatus(boolean connecting, String text) {
        // Pending ticks are cleared first, so a new connecting cycle never runs alongside an old
        // one and a late tick cannot overwrite a fixed text.
        handler.removeCallbacksAndMessages(null);
        if (connecting) {
            dotCount = -1;
            handler.sendEmptyMessage(1);
        } else {
            setText(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
