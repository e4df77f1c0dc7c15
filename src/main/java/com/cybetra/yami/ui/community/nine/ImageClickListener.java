/*
 * Bound to one cell index of a NineGridImageView; it reads the grid's adapter and imagesData at
 * tap time and passes them on.
 */
package com.cybetra.yami.ui.community.nine;

import android.view.View;
import android.widget.ImageView;

/** A tap on cell position goes to the grid's adapter. */
class ImageClickListener implements View.OnClickListener {
    private final NineGridImageView<?> gridView;
    private final int position;

    ImageClickListener(NineGridImageView<?> gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onClick(View v) {
        NineGridImageView grid = gridView;
        // With no adapter or no images the tap is dropped; the clicked view is cast to ImageView.
        if (grid.adapter != null && grid.imagesData != null) {
            grid.adapter.onItemImageClick(v.getContext(), (ImageView) v, position, grid.imagesData);
        }
    }
}
