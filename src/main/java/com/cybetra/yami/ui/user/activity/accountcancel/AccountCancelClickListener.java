/*
 * Passes each debounced click on the bound view to AccountCancelActivity.onViewClicked, which
 * checks the view id itself; the binding field is kept but not read here.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountCancelClickListener extends DebouncingOnClickListener {
  final AccountCancelActivity_ViewBinding binding;

final AccountCancelActivity activity;

AccountCancelClickListener(AccountCancelActivity_ViewBinding binding,
      AccountCancelActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }@Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
