/*
 * Debounced click handler for the image preview screen: each click that ButterKnife's
 * DebouncingOnClickListener lets through reaches doClick, which calls the activity's download
 * method.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewImageDownloadListener extends DebouncingOnClickListener {
  final PreviewImageActivity_ViewBinding binding;
  final PreviewImageActivity activity;

  PreviewImageDownloadListener(PreviewImageActivity_ViewBinding binding,
      PreviewImageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.download();
  }
}
