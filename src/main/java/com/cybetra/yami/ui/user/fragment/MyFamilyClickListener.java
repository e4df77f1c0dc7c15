/*
 * Passes debounced clicks on tv_my_family to UserCenterFragment.onClick, which dispatches on the
 * clicked view's id.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFamilyClickListener extends DebouncingOnClickListener {
  final UserCenterFragment_ViewBinding binding;
  final UserCenterFragment fragment;

  MyFamilyClickListener(UserCenterFragment_ViewBinding binding, UserCenterFragment fragment) {
    this.binding=binding;
    this.fragment=fragment;
  }

  @Override
  public void doClick(View view) {
    // That case starts FamilyMainActivity without extras.
    fragment.onClick(view);
  }
}
