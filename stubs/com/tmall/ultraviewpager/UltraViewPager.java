// Stand-in for UltraViewPager (com.tmall.ultraviewpager): a ViewPager that can take the height of its pages
// (setAutoMeasureHeight) and draws a dot indicator for its pages. e() starts the indicator set-up; on the
// builder e(int) is the gap between dots, a(l, t, r, b) / setMargin the margins, a(o) / setOrientation the
// orientation, b(int) / f(int) the focused / normal dot colour, setRadius the dot radius, d(int) the
// gravity, build() shows it.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * This stub extends ViewPager directly and draws its dots itself in dispatchDraw. The library's
 * UltraViewPager is a RelativeLayout that holds an inner ViewPager and a separate indicator view.
 */
public class UltraViewPager extends ViewPager {
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private boolean autoMeasureHeight;
    private Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is dropped in this stub and never reaches the superclass.
     */
    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    public Indicator e() {
        indicator = new Indicator();
        return indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoMeasureHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (indicator == null || !indicator.built || count == 0) {
            return;
        }
        Indicator in = indicator;
        float r = in.radius;
        boolean horizontal = in.orientation == Orientation.HORIZONTAL;
        float length = count * 2 * r + (count - 1) * in.gap;
        float left = getScrollX() + in.marginLeft;
        float right = getScrollX() + getWidth() - in.marginRight;
        float top = in.marginTop;
        float bottom = getHeight() - in.marginBottom;
        int horizontalGravity = in.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = in.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = horizontalGravity == Gravity.LEFT ? left + r
                : horizontalGravity == Gravity.RIGHT ? right - (horizontal ? length : 2 * r) + r
                : (left + right - (horizontal ? length : 2 * r)) / 2 + r;
        float y = verticalGravity == Gravity.TOP ? top + r
                : verticalGravity == Gravity.BOTTOM ? bottom - (horizontal ? 2 * r : length) + r
                : (top + bottom - (horizontal ? 2 * r : length)) / 2 + r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? in.focusColor : in.normalColor);
            canvas.drawCircle(x, y, r, paint);
            if (horizontal) {
                x += 2 * r + in.gap;
            } else {
                y += 2 * r + in.gap;
            }
        }
    }

    /** The indicator set-up returned by e(). */
    public class Indicator {
        boolean built;
        int gap;
        int marginLeft;
        int marginTop;
        int marginRight;
        int marginBottom;
        Orientation orientation = Orientation.HORIZONTAL;
        int focusColor = 0xFFFFFFFF;
        int normalColor = 0x80FFFFFF;
        int radius = 6;
        int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        public Indicator e(int gap) {
            this.gap = gap;
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        public Indicator a(int left, int top, int right, int bottom) {
            return setMargin(left, top, right, bottom);
        }

        public Indicator setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Indicator a(Orientation orientation) {
            return setOrientation(orientation);
        }

        public Indicator b(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        public Indicator f(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator d(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void build() {
            built = true;
            invalidate();
        }
    }
}
