/*
 * Bound to one cell index of a NineGridImageView, it forwards a long press to whatever adapter the
 * grid holds at press time.
 */
package com.cybetra.yami.ui.community.nine;

import android.view.View;
import android.widget.ImageView;

/** A long press on cell position goes to the grid's adapter. */
class ImageLongClickListener implements View.OnLongClickListener {
    private final NineGridImageView<?> gridView;
    private final int position;

    ImageLongClickListener(NineGridImageView<?> gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean onLongClick(View v) {
        NineGridImageView grid = gridView;
        // Returns false, leaving the press unconsumed, when the adapter or the images are missing;
        // otherwise the adapter's answer decides.
        return grid.adapter != null && grid.imagesData != null
                && grid.adapter.onItemImageLongClick(v.getContext(), (ImageView) v, position, grid.imagesData);
    }
}
