/*
 * Text view that shows a 60-second countdown and stays disabled while it runs. startCountDown and
 * startErrorCountDown both reset the count, display the first value at once and post message 0,
 * one second later, to the CountdownHandler that init creates. The counting flag blocks restarts
 * and makes setEnable only record the requested state. cancelCountDown drops whatever is still
 * queued on that handler. Layout listeners registered during construction receive this view, and
 * with attributes also a resource id.
 */
package com.cybetra.yami.ui.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybetra.yami.R;

public class CountDownTextView extends AppCompatTextView {
    public static final int DEFAULT_SECONDS = 60;
    private static final int TICK_MILLIS = 1000;
    Handler handler;
    int pendingValue;
    /**
     * Starts at DEFAULT_SECONDS but is decremented before the first value is shown, so the first
     * text reads 59.
     */
    int remainingSeconds;
    CountDownStopListener stopListener;
    private String format;
    boolean errorStyle;
    /**
     * Set by either start call; while it is true, both start methods return without doing
     * anything.
     */
    public boolean counting;
    /**
     * Holds the last state passed to setEnable, even when counting keeps that state from being
     * applied to the view.
     */
    public boolean enabledByCaller;
    String phoneNumber;

    public interface CountDownStopListener {
        void onCountDownStop();
    }

    public CountDownTextView(Context context) {
        super(context);
        this.format = "%s";
        this.remainingSeconds = DEFAULT_SECONDS;
        this.errorStyle = false;
        this.counting = false;
        this.phoneNumber = null;
        this.enabledByCaller = true;
        init();
    }

    /**
     * Walks up the parent chain and returns the first ViewGroup carrying that fixed id. It returns
     * null once a parent is not a ViewGroup and no match was found.
     */
    final ViewGroup getRoot() {
        ViewParent viewParent = getParent();
        while (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            if (viewGroup.getId() == 16908290) {
                return viewGroup;
            }
            viewParent = viewParent.getParent();
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * While counting, only the requested state is stored and the view stays disabled; otherwise it
     * is applied immediately.
     */
    public void setEnable(boolean z) {
        this.enabledByCaller = z;
        if (this.counting) {
            return;
        }
        setEnabled(z);
    }

    public void setFormat(String str) {
        this.format = str;
    }

    public void setOnCountDownStopListeners(CountDownStopListener countDownStopListener) {
        this.stopListener = countDownStopListener;
    }

    public void setPhoneText(String str) {
        this.phoneNumber = str;
    }

    private void init() {
        this.handler = new CountdownHandler(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new WidthCaptureListener(this));
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending message and callback on
     * this handler, so no queued tick is delivered.
     */
    public void cancelCountDown() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startCountDown() {
        if (!this.counting) {
            this.errorStyle = false;
            this.counting = true;
            this.remainingSeconds = DEFAULT_SECONDS;
            setEnabled(false);
            StringBuilder sb = new StringBuilder();
            sb.append("重新获取(");
            // The count drops from 60 to 59 before display, so the label shows 59 while the first
            // one-second delay runs.
            int i = this.remainingSeconds - 1;
            this.remainingSeconds = i;
            sb.append(String.format("%s", new Object[]{Integer.valueOf(i)}));
            sb.append(")");
            setText(sb.toString());
            // Message 0 is delivered after one second, and by then remainingSeconds already reads
            // 59.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 1000L);
        }
    }

    /**
     * Follows the same start sequence as startCountDown. The label is the bare number with an s
     * suffix in a fixed red colour, and errorStyle takes the argument instead of false.
     */
    public void startErrorCountDown(boolean z) {
        if (!this.counting) {
            this.errorStyle = z;
            this.counting = true;
            this.remainingSeconds = DEFAULT_SECONDS;
            setEnabled(false);
            StringBuilder sb = new StringBuilder();
            int i = this.remainingSeconds - 1;
            this.remainingSeconds = i;
            sb.append(i);
            sb.append("s");
            setText(sb.toString());
            setTextColor(Color.parseColor("#FE6767"));
            this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 1000L);
        }
    }

    public CountDownTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CountDownTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.format = "%s";
        this.remainingSeconds = DEFAULT_SECONDS;
        this.errorStyle = false;
        this.counting = false;
        this.phoneNumber = null;
        this.enabledByCaller = true;
        // Only the styleable's first attribute is read, as a resource id with -1 meaning absent.
        // The TypedArray is recycled right away because nothing else is needed from it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CountDownTextView, i, 0);
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        // Only the attribute constructors register this listener; the one-argument constructor
        // never obtains a resource id.
        getViewTreeObserver().addOnGlobalLayoutListener(new EditTextAttacher(this, resourceId));
        init();
    }
}
