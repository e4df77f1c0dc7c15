/*
 * Acts only when scrolling of a dynamic list settles: it checks visible rows for a video to play,
 * then asks the fragment for more rows once the list cannot scroll further down.
 */
package com.cybetra.yami.ui.community.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** When scrolling stops: plays the first fully visible video (Wi-Fi only) and loads the next page at the end. */
class ListScrollListener extends RecyclerView.OnScrollListener {
    private final DynamicListFragment fragment;
    private final int screenHeight;

    ListScrollListener(DynamicListFragment fragment, int screenHeight) {
        this.fragment = fragment;
        this.screenHeight = screenHeight;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Dragging or settling states and a missing adapter skip everything.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.adapter == null) {
            return;
        }
        DynamicUtils.checkVisibleItems(fragment.type, fragment.adapter.getData(), screenHeight,
                fragment.layoutManager, fragment.visibleRect, new ResumeVisibleCallback(fragment));
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        // canScrollVertically(1) is false at the bottom; last is -1 when nothing is visible, so an
        // empty list loads nothing.
        if (!recyclerView.canScrollVertically(1) && last >= 0) {
            fragment.loadMore(last);
        }
    }
}
