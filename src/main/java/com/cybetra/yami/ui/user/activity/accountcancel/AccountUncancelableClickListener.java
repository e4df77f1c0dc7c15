/*
 * Relays each debounced click to AccountUncancelableActivity.onViewClicked, which finishes the
 * activity for iv_close; the stored binding is not used in this class.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountUncancelableClickListener extends DebouncingOnClickListener {
  final AccountUncancelableActivity_ViewBinding binding;

final AccountUncancelableActivity activity;

AccountUncancelableClickListener(AccountUncancelableActivity_ViewBinding binding,
      AccountUncancelableActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }@Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
