/*
 * Debounced click handler for the large start button. It toggles playback through clickStartIcon
 * and then calls updatePlayState, which reads the state that the toggle has just set.
 */
package com.cybetra.yami.ui.community.widget;

import android.view.View;

import com.cybetra.yami.ui.user.utils.DebouncedClickListener;

class BigStartClickListener extends DebouncedClickListener {
    final VideoDetailsControlVideo video;

    BigStartClickListener(VideoDetailsControlVideo video) {
        this.video = video;
    }

    @Override // com.cybetra.yami.ui.user.utils.DebouncedClickListener
    protected void onSafeClick(View view) {
        video.clickStartIcon();
        video.updatePlayState();
    }
}
