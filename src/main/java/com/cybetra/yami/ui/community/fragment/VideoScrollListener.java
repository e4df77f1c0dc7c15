/*
 * Each time scrolling on a PersonalHomeDynamicFragment list settles, hands the adapter's data, the
 * layout manager and one Rect kept for all calls to DynamicUtils.autoPlayVisibleVideo, with a new
 * AutoPlayCallback for the fragment.
 */
package com.cybetra.yami.ui.community.fragment;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** When scrolling stops, plays the first fully visible video of a user's dynamics. */
class VideoScrollListener extends RecyclerView.OnScrollListener {
    private final PersonalHomeDynamicFragment fragment;
    private final Rect rect = new Rect();

    VideoScrollListener(PersonalHomeDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored, and nothing happens until the fragment has an
        // adapter.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.dynamicAdapter != null) {
            DynamicUtils.autoPlayVisibleVideo(PersonalHomeDynamicFragment.DYNAMIC_TYPE_ID, fragment.dynamicAdapter.getData(), 0,
                    fragment.layoutManager, rect, new AutoPlayCallback(fragment));
        }
    }
}
