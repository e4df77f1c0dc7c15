/*
 * Debounced click handler for the small start icon, with the same effect as the large button:
 * toggle playback, then refresh the icons and the auto-hide timer.
 */
package com.cybetra.yami.ui.community.widget;

import android.view.View;

import com.cybetra.yami.ui.user.utils.DebouncedClickListener;

class StartIconClickListener extends DebouncedClickListener {
    final VideoDetailsControlVideo video;
    StartIconClickListener(VideoDetailsControlVideo video) {
        this.video = video;
    }

    @Override // com.cybetra.yami.ui.user.utils.DebouncedClickListener
    protected void onSafeClick(View view) {
        video.clickStartIcon();
        video.updatePlayState();
    }
}
