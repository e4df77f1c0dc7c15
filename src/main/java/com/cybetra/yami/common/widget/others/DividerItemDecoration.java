package com.cybetra.yami.common.widget.others;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of heightPx in color under every row of a vertical list, inset by the margins.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int heightPx;
    private final Paint paint = new Paint();
    private int marginLeft;
    private int marginRight;

    /**
     * @param widthPx  unused by a vertical list (the line spans the row)
     * @param heightPx the line's thickness
     * @param color    the line's colour
     */
    public DividerItemDecoration(int widthPx, int heightPx, int color) {
        this.heightPx = heightPx;
        paint.setColor(color);
    }

    public void setMargin(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, heightPx);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + heightPx, paint);
        }
    }
}
