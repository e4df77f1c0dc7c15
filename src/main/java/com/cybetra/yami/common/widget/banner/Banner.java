/*
 * A FrameLayout holding a ViewPager with a row of dots over its bottom edge. The page-change
 * listener set in the constructor keeps the dots and the OnBannerListener in step whether a page
 * turns by swipe or by timer. Auto paging is a self-reposting Runnable on a main-thread Handler
 * that runs only once start() has been called with autoFling on; setAutoFling removes any pending
 * post before adding one, so only one chain ticks.
 */
package com.cybetra.yami.common.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cybetra.yami.common.utils.DensityUtils;

/**
 * Paged image banner: pages come from a BannerAdapter; with auto-fling on, start() turns the page
 * every few seconds (wrapping to the first); setSlide decides whether the user may swipe; dots
 * below show the current page.
 */
public class Banner extends FrameLayout {

    public interface OnBannerListener {
        void onPageSelected(int position);
    }

    private static final long FLING_INTERVAL_MS = 3000;

    private final BannerPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter<?> adapter;
    private OnBannerListener listener;
    private boolean autoFling = true;
    private boolean started;

    /**
     * Moves one page on and wraps: with 3 pages, item 2 goes to (2+1)%3 = 0. With fewer than two
     * pages nothing turns, but the task still reposts itself every 3 seconds until removed.
     */
    private final Runnable flingTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, FLING_INTERVAL_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = DensityUtils.dp2px(context, 8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * The observer rebuilds the dots whenever the adapter reports a data change, so a later
     * setData keeps the dot count right; the direct buildDots call covers the data already
     * present.
     */
    public void setAdapter(BannerAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                buildDots();
            }
        });
        buildDots();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Removing first keeps repeated calls from stacking several timers; before start() the flag is
     * only stored.
     */
    public void setAutoFling(boolean autoFling) {
        this.autoFling = autoFling;
        handler.removeCallbacks(flingTask);
        if (autoFling && started) {
            handler.postDelayed(flingTask, FLING_INTERVAL_MS);
        }
    }

    public void setSlide(boolean slide) {
        pager.slide = slide;
    }

    public void setPagerIndicatorVisiable(int visibility) {
        indicator.setVisibility(visibility);
    }

    /**
     * Calling start() again just restarts the 3-second wait before the next turn.
     */
    public void start() {
        started = true;
        setAutoFling(autoFling);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer while off screen; nothing here reposts it on re-attach, so paging
        // resumes only through start() or setAutoFling.
        handler.removeCallbacks(flingTask);
    }

    private void buildDots() {
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // Dots are 6dp squares with 3dp margins on each side, so 6dp apart; their oval shape comes
        // from markDot.
        int size = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        markDot(pager.getCurrentItem());
    }

    /**
     * Gives every dot a new oval: white for position, half-transparent white for the rest; a
     * position outside the dots leaves all dim.
     */
    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private static class BannerPager extends ViewPager {
        boolean slide = true;

        BannerPager(Context context) {
            super(context);
        }

        /**
         * With slide off both touch hooks return false, so the user can't swipe, while
         * setCurrentItem from the timer still turns pages.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return slide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return slide && super.onTouchEvent(ev);
        }
    }
}
