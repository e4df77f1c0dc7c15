/*
 * Debounced click handler holding the binding and the view; it forwards the minimize icon's click
 * to VideoUI.onMinimizeClick.
 */
package com.cybetra.yami.ui.msg.plugins.media;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoMinimizeClickListener extends DebouncingOnClickListener {
  final VideoUI_ViewBinding binding;

  final VideoUI ui;

  VideoMinimizeClickListener(VideoUI_ViewBinding binding, VideoUI ui) {
    this.binding = binding;
    this.ui = ui;
  }

  @Override
  public void doClick(View view) {
    ui.onMinimizeClick(view);
  }
}
