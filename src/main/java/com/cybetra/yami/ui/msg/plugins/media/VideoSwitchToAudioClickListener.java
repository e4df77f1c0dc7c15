/*
 * Debounced click handler created by VideoUI_ViewBinding for the change-type text; each accepted
 * click calls VideoUI.onSwitchToAudioClick.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoSwitchToAudioClickListener extends DebouncingOnClickListener {
  final VideoUI_ViewBinding binding;

  final VideoUI ui;

  VideoSwitchToAudioClickListener(VideoUI_ViewBinding binding, VideoUI ui) {
    this.binding = binding;
    this.ui = ui;
  }

  @Override
  public void doClick(View view) {
    ui.onSwitchToAudioClick(view);
  }
}
