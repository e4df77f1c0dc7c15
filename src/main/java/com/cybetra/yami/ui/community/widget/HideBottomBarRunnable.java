/*
 * Auto-hide step that the player posts after a delay: it swaps the full bottom controls for the
 * thin progress bar.
 */
package com.cybetra.yami.ui.community.widget;

import android.view.View;
import android.widget.LinearLayout;

class HideBottomBarRunnable implements Runnable {
    final VideoDetailsControlVideo video;

    HideBottomBarRunnable(VideoDetailsControlVideo video) {
        this.video = video;
    }

    @Override // java.lang.Runnable
    public void run() {
        LinearLayout layoutBottom = video.mBottomContainer;
        // Does nothing when the controls are already hidden, for example by a later tap before the
        // delay ran out.
        if (layoutBottom != null && layoutBottom.getVisibility() == View.VISIBLE) {
            video.mBottomContainer.setVisibility(View.GONE);
            video.mBottomProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
