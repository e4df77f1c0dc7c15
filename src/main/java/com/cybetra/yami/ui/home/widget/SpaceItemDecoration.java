/*
 * RecyclerView decoration that gives each item a fixed left and bottom gap in pixels; the top and
 * right offsets are not set here.
 */
package com.cybetra.yami.ui.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int bottom;

    public SpaceItemDecoration(int space) {
        // A single value gives the same gap on the left and at the bottom.
        this(space, space);
    }

    public SpaceItemDecoration(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.bottom = bottom;
    }
}
