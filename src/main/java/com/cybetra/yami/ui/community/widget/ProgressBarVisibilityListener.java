/*
 * Adapter that, on any visibility notice, reports the player's own bottom progress bar visibility
 * to the wrapped listener. It ignores the passed value, which may belong to an ancestor.
 */
package com.cybetra.yami.ui.community.widget;

import com.cybetra.yami.dynamic.callback.IntCallback;

class ProgressBarVisibilityListener implements IntCallback {
    final VideoDetailsControlVideo video;
    final IntCallback listener;

    ProgressBarVisibilityListener(VideoDetailsControlVideo video, IntCallback listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int i) {
        listener.onIndexSelected(video.mBottomProgressBar.getVisibility());
    }
}
