/*
 * A ViewPager that can also be pulled right as a whole to reveal space on its left, using its own
 * scroll offset between -screenWidth (open) and 0 (closed). Touches drag this offset directly, and
 * on release it animates to open or closed through the pager's private Scroller, read by
 * reflection. setCanScroll switches all touch handling off, and setDrawerShow stops a right swipe
 * from being intercepted while closed. Moves too small to decide still go to ViewPager's own
 * intercept logic.
 */
package com.cybetra.yami.ui.chatroom.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cybetra.yami.common.utils.ScreenUtils;

import java.lang.reflect.Field;

public class ChatViewPager extends ViewPager {

    /**
     * 1 means closed and 0 open; only the two animation methods change it.
     */
    private int scrollState = 1;// 1关闭，0打开
    private float lastX;//上次x坐标

    private Scroller scroller;

    /**
     * Screen width in px, read once in the constructor; its negative is the open offset.
     */
    private int maxScrollX;//最大滑动距离：屏幕宽度
    private boolean drawerShown = false;//判断左侧或者右侧的抽屉是否已经显示
    private boolean scrollEnable = true;//可以处理ViewPager对应事件

    public ChatViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ChatViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollState = 1;
        maxScrollX = ScreenUtils.getScreenWidth(getContext());
        try {
            // ViewPager的mScroller为私有字段，通过反射获取
            Field field = getClass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = (Scroller) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToOpen() {
        scrollState = 0;
        // Animates from the current offset to -maxScrollX over 350 ms: with a 1080 px width and an
        // offset of -300, it scrolls by -780.
        scroller.startScroll(getScrollX(), 0, -maxScrollX - getScrollX(), 0, 350);
        invalidate();//开始移动
    }

    public void scrollToClose() {
        scrollState = 1;
        // Back to offset 0; the distance is the current offset negated.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 350);
        invalidate();//开始移动
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnable) return false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float deltaX = curX - lastX;
                // Moves of 5 px or less fall through to ViewPager. Beyond that, a left swipe while
                // closed is not intercepted, and neither is a right swipe while closed with
                // drawerShown set; every other move, including any move while open, is taken over
                // by onTouchEvent. lastX is not updated here, so the delta is measured from the
                // down point.
                if (Math.abs(deltaX) > 5f) {
                    if (scrollState == 1 && deltaX < 0) {  //关闭状态，向左滑
                        return false;
                    } else {
                        if (drawerShown && scrollState == 1 && deltaX > 0) {  //关闭状态，向右滑
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnable) return false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float deltaX = curX - lastX;
                // The new offset is the current offset minus the finger movement, clamped to
                // -maxScrollX..0, and anything above -50 snaps to 0. Starting at 0, a 30 px move
                // right gives -30, which snaps to 0 and keeps lastX so the motion adds up; at 80
                // px the offset becomes -80 and lastX moves on.
                int realDeltaX = (int) (getScrollX() - deltaX);
                if (realDeltaX < -maxScrollX) {
                    realDeltaX = -maxScrollX;
                }
                if (realDeltaX > 0) {
                    realDeltaX = 0;
                }
                if (realDeltaX > -50) {
                    realDeltaX = 0;
                }
                scrollTo(realDeltaX, 0);
                if (realDeltaX != 0) {
                    lastX = curX;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release decides by half the width: with 1080 px, an offset of -540 or more
                // closes and -541 or less opens.
                if (getScrollX() >= -maxScrollX / 2) {//关闭
                    scrollToClose();
                } else {  //打开
                    scrollToOpen();
                }
                break;
        }
        // Consumes every event, so ViewPager's own paging never runs from this method.
        return true;
    }

    /**
     * False makes both touch methods return false at once, so the pager neither intercepts nor
     * consumes touches.
     */
    public void setCanScroll(boolean b) {
        this.scrollEnable = b;
    }


    /**
     * Only read while closed: true keeps a right swipe from being intercepted.
     */
    public void setDrawerShow(boolean b) {
        this.drawerShown = b;
    }
}
