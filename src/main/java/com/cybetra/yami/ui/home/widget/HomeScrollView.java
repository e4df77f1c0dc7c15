/*
 * A ScrollView that reports a scroll state (dragging, settling or idle) along with its raw scroll
 * offsets. A finger-down seen in onInterceptTouchEvent sets touching, and finger-up or cancel
 * clears it, so each onScrollChanged can be labelled as dragging or settling. Idle is never
 * reported directly by a touch or scroll event. Instead, every lift and every settling scroll
 * posts a delayed main-thread message to ScrollIdleChecker, which keeps re-posting until the
 * scroll position stops changing while no finger is down. State changes reach the listener only
 * when the value actually changes.
 */
package com.cybetra.yami.ui.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {
    private static final String TAG = "HomeScrollView";
    private static final int MSG_CHECK_SCROLL = 1;
    private static final int IDLE_CHECK_DELAY_MS = 80;

    private OnScrollChangedListener scrollListener;
    /**
     * Package-private because ScrollIdleChecker reads it to keep polling while a finger is still
     * down.
     */
    boolean touching = false;
    private int scrollState = OnScrollChangedListener.STATE_IDLE;
    /**
     * Runs on the main looper so the checker reads getScrollY on the UI thread.
     */
    private final Handler idleHandler =
            new Handler(Looper.getMainLooper(), new ScrollIdleChecker(this));

    public HomeScrollView(Context context) {
        super(context);
    }

    /**
     * Repeated scroll events in the same state cause no listener call; only transitions are
     * reported.
     */
    final void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //当手指接触到屏幕的时候回调
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception sees ACTION_DOWN before any child does, so touching is set even when a
        // child ends up handling the gesture.
        markTouchDown(ev);
        return super.onInterceptTouchEvent(ev);
    }

    //当ScrollView滚动的时候回调
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (touching) {
            setScrollState(OnScrollChangedListener.STATE_DRAGGING);
        } else {
            setScrollState(OnScrollChangedListener.STATE_SETTLING);
            scheduleIdleCheck();
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // Every event passes through here, so the finger-up is seen even when a child consumes it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // onTouchEvent below repeats the same release handling; since the handler re-schedules
        // rather than adding a second message, running it twice is harmless.
        onTouchRelease(ev);
        return super.dispatchTouchEvent(ev);
    }

    //当手指抬起的时候回调
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onTouchRelease(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }


    /**
     * 设置手指抬起变量
     */
    private void onTouchRelease(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Lifting without any further scroll still needs a check so the state can return to
            // idle.
            scheduleIdleCheck();
        }
    }

    private void markTouchDown(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
    }

    /**
     * 滚动监听接口
     */
    public interface OnScrollChangedListener {
        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;

        void onScrollChanged2(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(HomeScrollView scrollView, int newState);
    }

    final void scheduleIdleCheck() {
        // Removing first keeps at most one pending check, so a stream of scroll events keeps
        // delaying it instead of queueing many.
        idleHandler.removeMessages(MSG_CHECK_SCROLL);
        idleHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL, IDLE_CHECK_DELAY_MS);
    }
}
