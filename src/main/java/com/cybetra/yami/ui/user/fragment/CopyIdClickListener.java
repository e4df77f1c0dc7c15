/*
 * Forwards a debounced click on the iv_copy_id view to UserCenterFragment.onClick, the handler the
 * page's click targets share.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyIdClickListener extends DebouncingOnClickListener {
  final UserCenterFragment_ViewBinding binding;
  final UserCenterFragment fragment;

  CopyIdClickListener(UserCenterFragment_ViewBinding binding, UserCenterFragment fragment) {
    this.binding=binding;
    this.fragment=fragment;
  }

  @Override
  public void doClick(View view) {
    // That case puts the user's uid on the clipboard and shows a toast.
    fragment.onClick(view);
  }
}
