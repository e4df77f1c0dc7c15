/*
 * Forwards taps from the settings screen to SystemSettingActivity.onClick, after ButterKnife's
 * debouncing drops repeat taps that arrive before the next frame.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
  final SystemSettingActivity_ViewBinding binding;

  final SystemSettingActivity activity;

  AboutClickListener(SystemSettingActivity_ViewBinding binding,
      SystemSettingActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is passed on unchanged to the activity's onClick.
    activity.onClick(view);
  }
}
