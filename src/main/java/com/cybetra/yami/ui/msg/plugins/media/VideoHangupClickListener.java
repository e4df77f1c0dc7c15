/*
 * Forwards a debounced click on the bound view to VideoUI.onHangupClick, passing the clicked view
 * along. The binding reference is stored next to the UI it calls.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoHangupClickListener extends DebouncingOnClickListener {
    final VideoUI_ViewBinding binding;
    final VideoUI ui;

    VideoHangupClickListener(VideoUI_ViewBinding videoUI_ViewBinding, VideoUI videoUI) {
        this.binding = videoUI_ViewBinding;
        this.ui = videoUI;
    }

    @Override
    public void doClick(View view) {
        this.ui.onHangupClick(view);
    }
}
