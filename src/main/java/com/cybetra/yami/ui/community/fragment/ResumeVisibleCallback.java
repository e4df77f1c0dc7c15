/*
 * Bridges the visible-row check of DynamicUtils to a dynamic list fragment, passing each reported
 * position to that fragment's autoPlayVideo.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** Plays the video row found on screen. */
class ResumeVisibleCallback implements DynamicUtils.VisibleCallback {
    private final DynamicListFragment fragment;

    ResumeVisibleCallback(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisible(int position) {
        fragment.autoPlayVideo(position);
    }
}
