// Stand-in for Android-PickerView / WheelView (com.contrarywind): a view that draws its adapter's items as a
// vertical wheel around the current one, lets a drag turn it (snapping to the nearest item) and reports the
// newly selected index to its item-selected listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import e.a.a.a_2;
import e.a.c.b_2;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 adapter;
    private b_2 listener;
    private int currentItem;
    private boolean cyclic = true;
    private float textSize;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private boolean alphaGradient;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = 20 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        int count = count();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public a_2 getAdapter() {
        return adapter;
    }

    /**
     * Out-of-range indexes are clamped here (9 with 5 items gives 4, and -2 gives 0), whereas the
     * library's WheelView stores the index as given.
     */
    public void setCurrentItem(int currentItem) {
        int count = count();
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.a();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @SuppressWarnings("unchecked")
    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemHeight = itemHeight();
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, paint);
            canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, paint);
        }
        if (count == 0) {
            return;
        }
        paint.setTextSize(textSize);
        int half = VISIBLE_ITEMS / 2 + 1;
        float shift = dragOffset / itemHeight;
        int base = Math.round(-shift);
        for (int k = base - half; k <= base + half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centreY + (k + shift) * itemHeight;
            boolean centre = Math.abs(k + shift) < 0.5f;
            paint.setColor(centre ? textColorCenter : textColorOut);
            if (alphaGradient && !centre) {
                float fade = Math.max(0f, 1f - Math.abs(k + shift) / half);
                paint.setAlpha((int) (Color.alpha(textColorOut) * fade));
            }
            String text = textOf(index);
            if (label != null && !label.isEmpty() && !(centerLabel && !centre)) {
                text = text + label;
            }
            canvas.drawText(text, centreX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Release jumps straight to the nearest item, with no fling and no snap animation, and a tap
     * without a drag never moves the wheel. The library's WheelView keeps scrolling after a fling,
     * animates the snap and scrolls to an item that is tapped.
     */
    private void settle() {
        int count = count();
        int steps = Math.round(-dragOffset / itemHeight());
        dragOffset = 0;
        if (count == 0) {
            invalidate();
            return;
        }
        int target = currentItem + steps;
        target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
        boolean changed = target != currentItem;
        currentItem = target;
        invalidate();
        if (changed && listener != null) {
            // The listener is called at once from the touch handling, whereas the library's
            // WheelView posts the selection with a short delay.
            listener.a(currentItem);
        }
    }
}
