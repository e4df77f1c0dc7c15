// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a ViewGroup that hosts its content
// child, shows a header/footer, turns a pull down (content at its top) into a refresh and a pull up
// (content at its end) into a load-more, calls the listeners and keeps the state the callers set and read.
// Obfuscated members as the code calls them: a(listener) set listeners, a(bool) set no-more-data,
// b() reset no-more-data, b(int) auto refresh after a delay, b(bool) auto load-more, c()/E() finish refresh,
// f()/v() finish load-more, h()/I() finish load-more with no more data, i() auto refresh,
// o(bool)/r(bool) enable load-more, t(bool) enable refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d_2;
import com.scwang.smartrefresh.layout.b.e_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Hosts one content child and turns a drag or a scroll to the end into refresh or load-more
 * callbacks, tracked in a single state; unlike SmartRefreshLayout, the header and footer have no
 * pull progress or spinner animation and are only shown while their operation runs.
 */
public class SmartRefreshLayout extends ViewGroup implements j_2 {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private d_2 refreshListener;
    private b_2 loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private View header;
    private View footer;
    private final int touchSlop;
    private float downY;
    private float pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attributes are read here, unlike SmartRefreshLayout, and without a static creator
     * there is no header or footer, where the library falls back to its built-in ones.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(context, this).getView();
            addView(header);
        }
        if (sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(context, this).getView();
            addView(footer);
        }
        showIndicators();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private final android.view.ViewTreeObserver.OnScrollChangedListener autoLoadMore = () -> {
        View content = content();
        if (enableAutoLoadMore && loadMoreListener != null && canLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        super.onDetachedFromWindow();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.getMode(heightMeasureSpec)
                                == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null) {
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The content is always laid out at the top padding and never offset, and the header sits over
     * it, whereas SmartRefreshLayout moves the content and header with the finger.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int centre = (r - l) / 2;
        if (header != null) {
            int w = header.getMeasuredWidth();
            header.layout(centre - w / 2, top, centre + w / 2 + w % 2, top + header.getMeasuredHeight());
        }
        if (footer != null) {
            int w = footer.getMeasuredWidth();
            footer.layout(centre - w / 2, bottom - footer.getMeasuredHeight(), centre + w / 2 + w % 2, bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            return dy < -touchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - downY;
                return true;
            case MotionEvent.ACTION_UP:
                // A drag triggers once it passes four touch slops, unlike SmartRefreshLayout,
                // which compares the drag with the header's or footer's height times its trigger
                // rate; with a slop of 8 px, a 40 px pull down refreshes and a 20 px pull does
                // nothing.
                int threshold = touchSlop * 4;
                if (pull > threshold && enableRefresh) {
                    startRefresh();
                } else if (pull < -threshold && canLoadMore()) {
                    startLoadMore();
                }
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == RefreshState.None;
    }

    private void startRefresh() {
        if (state != RefreshState.None) {
            return;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.a(this);
        }
    }

    private void startLoadMore() {
        if (state != RefreshState.None) {
            return;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.b(this);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        showIndicators();
    }

    private void showIndicators() {
        if (header != null) {
            header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    public RefreshState getState() {
        return state;
    }

    public SmartRefreshLayout setOnRefreshListener(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(e_2 listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(d_2 listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout a(b_2... listener) {
        loadMoreListener = listener.length > 0 ? listener[0] : null;
        if (loadMoreListener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public SmartRefreshLayout a(e_2 listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    public SmartRefreshLayout a(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout b() {
        return a(false);
    }

    public SmartRefreshLayout b(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public boolean b(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(this::startRefresh, delayed);
        } else {
            startRefresh();
        }
        return true;
    }

    public boolean i() {
        return b(0);
    }

    /**
     * The state goes back to None at once, while SmartRefreshLayout holds the header briefly and
     * animates it away before the next refresh can start.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    /**
     * As with finishRefresh, the footer is hidden at once with no closing animation, unlike the
     * library.
     */
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout c() {
        return finishRefresh();
    }

    public SmartRefreshLayout E() {
        return finishRefresh();
    }

    public SmartRefreshLayout f() {
        return finishLoadMore();
    }

    public SmartRefreshLayout v() {
        return finishLoadMore();
    }

    public SmartRefreshLayout h() {
        return finishLoadMoreWithNoMoreData();
    }

    public SmartRefreshLayout I() {
        return finishLoadMoreWithNoMoreData();
    }

    public SmartRefreshLayout o(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout r(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout t(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }
}
