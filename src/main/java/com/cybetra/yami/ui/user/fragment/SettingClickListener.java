/*
 * Forwards debounced clicks on iv_setting to UserCenterFragment.onClick, which picks the action by
 * view id.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
  final UserCenterFragment_ViewBinding binding;
  final UserCenterFragment fragment;

  SettingClickListener(UserCenterFragment_ViewBinding binding, UserCenterFragment fragment) {
    this.binding=binding;
    this.fragment=fragment;
  }

  @Override
  public void doClick(View view) {
    // That case opens SystemSettingActivity and records a click event.
    fragment.onClick(view);
  }
}
