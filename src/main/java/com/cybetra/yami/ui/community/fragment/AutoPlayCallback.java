/*
 * Bridges the visible-row check of DynamicUtils to the personal home dynamic fragment, passing
 * each position it reports straight to that fragment's autoPlayVideo.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** Plays the video row found on screen. */
class AutoPlayCallback implements DynamicUtils.VisibleCallback {
    private final PersonalHomeDynamicFragment fragment;

    AutoPlayCallback(PersonalHomeDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisible(int position) {
        fragment.autoPlayVideo(position);
    }
}
