package com.cybetra.yami.ui.live.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * "n 条新消息" shown while the message list is scrolled up and messages arrive; a tap goes back to
 * the newest.
 */
public class NewMessageView extends TextView {

    public NewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setCount(int count) {
        setText(count + "条新消息");
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
