/*
 * Debounced click handler created by VideoUI_ViewBinding for the switch-camera text; each accepted
 * click calls VideoUI.onSwitchCameraClick.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoSwitchCameraClickListener extends DebouncingOnClickListener {
  final VideoUI_ViewBinding binding;

  final VideoUI ui;

  VideoSwitchCameraClickListener(VideoUI_ViewBinding binding, VideoUI ui) {
    this.binding = binding;
    this.ui = ui;
  }

  @Override
  public void doClick(View view) {
    ui.onSwitchCameraClick(view);
  }
}
