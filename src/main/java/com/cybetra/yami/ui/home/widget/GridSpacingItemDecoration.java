package com.cybetra.yami.ui.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a GridLayoutManager: horizontalSpacing between columns,
 * verticalSpacing between rows (for a horizontal grid, rows run across and columns down).
 * includeEdge also puts the gaps along the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        boolean horizontal = false;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = manager.getSpanCount();
            horizontal = manager.getOrientation() == RecyclerView.HORIZONTAL;
        }
        int span = position % spanCount;
        boolean firstLine = position < spanCount;
        boolean lastLine = position / spanCount == (state.getItemCount() - 1) / spanCount;
        if (horizontal) {
            // spans are rows from top to bottom, lines are columns from left to right
            int[] across = split(verticalSpacing, span, spanCount);
            outRect.top = across[0];
            outRect.bottom = across[1];
            outRect.left = firstLine ? (includeEdge ? horizontalSpacing : 0) : horizontalSpacing;
            outRect.right = includeEdge && lastLine ? horizontalSpacing : 0;
        } else {
            int[] across = split(horizontalSpacing, span, spanCount);
            outRect.left = across[0];
            outRect.right = across[1];
            outRect.top = firstLine ? (includeEdge ? verticalSpacing : 0) : verticalSpacing;
            outRect.bottom = includeEdge && lastLine ? verticalSpacing : 0;
        }
    }

    /** The two gaps beside the cell in span {@code span}, so that every cell keeps the same size. */
    private int[] split(int spacing, int span, int spanCount) {
        if (includeEdge) {
            return new int[]{spacing - span * spacing / spanCount, (span + 1) * spacing / spanCount};
        }
        return new int[]{span * spacing / spanCount, spacing - (span + 1) * spacing / spanCount};
    }
}
