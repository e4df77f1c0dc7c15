/*
 * Builds a one-line white TextView in code and starts hidden. setData writes the text from textOf,
 * shows the view and schedules end after SHOW_MILLIS; end hides it and calls the listener. A
 * second setData before the timer fires cancels the pending end, so the five seconds restart from
 * the latest call. clear cancels the timer and hides without calling the listener. currentWidth is
 * only stored and returned for the caller.
 */
package com.cybetra.yami.ui.home.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatatec.lib_component_common.im.MessageGiftMarqueeBean;

/**
 * Gift marquee (跑马灯) across the top of a room: "sender 送给 receiver giftName x n". It shows one
 * marquee for SHOW_MILLIS, hides, and tells its listener, which shows the next.
 */
public class GiftPmdBroadCastView extends FrameLayout {
    static final long SHOW_MILLIS = 5000L;
    private final TextView textView;
    private OnEndAnimListener onEndAnimListener;
    private int currentWidth;
    /**
     * One Runnable instance is kept so removeCallbacks can match and cancel the one posted
     * earlier; a fresh lambda each time would not match.
     */
    private final Runnable endRunnable = this::end;

    public interface OnEndAnimListener {
        void onEndAnim();
    }

    public GiftPmdBroadCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setOnEndAnimListener(OnEndAnimListener onEndAnimListener) {
        this.onEndAnimListener = onEndAnimListener;
    }

    static String textOf(MessageGiftMarqueeBean bean) {
        // The box form is used only when boxGiftFlag is exactly the string "1" and a box name
        // exists: box "A" with gift "B" gives "A 开出 B"; otherwise just the gift name.
        String gift = "1".equals(bean.boxGiftFlag) && !TextUtils.isEmpty(bean.boxGiftName) ? bean.boxGiftName + " 开出 " + bean.giftName : bean.giftName;
        return bean.sendUserNickName + " 送给 " + bean.receiveUserNickName + " " + gift + " x" + bean.giftNum;
    }

    /**
     * Width in px the marquee's text needs at this view's text size.
     */
    public int measureContentWidth(MessageGiftMarqueeBean bean) {
        Paint paint = textView.getPaint();
        // measureText returns a float, and the cast drops the fraction, so 120.7 px becomes 120.
        return (int) paint.measureText(textOf(bean));
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public void setData(MessageGiftMarqueeBean bean) {
        textView.setText(textOf(bean));
        setVisibility(View.VISIBLE);
        removeCallbacks(endRunnable);
        postDelayed(endRunnable, SHOW_MILLIS);
    }

    private void end() {
        setVisibility(View.GONE);
        if (onEndAnimListener != null) {
            onEndAnimListener.onEndAnim();
        }
    }

    public void clear() {
        removeCallbacks(endRunnable);
        textView.setText("");
        setVisibility(View.GONE);
    }
}
