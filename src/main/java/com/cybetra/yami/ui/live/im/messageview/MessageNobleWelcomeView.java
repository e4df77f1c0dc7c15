package com.cybetra.yami.ui.live.im.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Welcome line over the message list when someone enters the room; shown for 3 s.
 */
public class MessageNobleWelcomeView extends TextView {
    private final Runnable hide = () -> setVisibility(View.GONE);

    public MessageNobleWelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void show(String nickName) {
        setText(nickName + " 进入了直播间");
        setVisibility(View.VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 3000L);
    }
}
