/*
 * Passes debounced clicks from the view_friend view on to UserCenterFragment.onClick, where the
 * view id selects the action.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FriendClickListener extends DebouncingOnClickListener {
  final UserCenterFragment_ViewBinding binding;
  final UserCenterFragment fragment;

  FriendClickListener(UserCenterFragment_ViewBinding binding, UserCenterFragment fragment) {
    this.binding=binding;
    this.fragment=fragment;
  }

  @Override
  public void doClick(View view) {
    // That case opens the follow page with index "1".
    fragment.onClick(view);
  }
}
