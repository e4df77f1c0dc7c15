package com.cybetra.yami.ui.home.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybetra.yami.ui.home.widget.GiftPmdBroadCastView;

/**
 * A one-line room marquee shown for a few seconds; when it ends it hides and tells its listener,
 * which shows the next queued marquee. The red-packet, flower-prize, wedding-plane and star-crown
 * marquees are this with their own text.
 */
public class MarqueeTextView extends FrameLayout {
    private final TextView textView;
    private GiftPmdBroadCastView.OnEndAnimListener marqueeAnimListener;
    private final Runnable endRunnable = this::end;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setMarqueeAnimListener(GiftPmdBroadCastView.OnEndAnimListener marqueeAnimListener) {
        this.marqueeAnimListener = marqueeAnimListener;
    }

    protected void showText(CharSequence text) {
        textView.setText(text);
        setVisibility(View.VISIBLE);
        removeCallbacks(endRunnable);
        postDelayed(endRunnable, 5000L);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private void end() {
        setVisibility(View.GONE);
        if (marqueeAnimListener != null) {
            marqueeAnimListener.onEndAnim();
        }
    }

    public void clear() {
        removeCallbacks(endRunnable);
        textView.setText("");
        setVisibility(View.GONE);
    }
}
