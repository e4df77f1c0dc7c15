/*
 * Forwards clicks from a bound view to VerifyPhoneActivity.onClick once ButterKnife's
 * DebouncingOnClickListener has filtered out rapid repeat clicks; the binding field is not read in
 * this class.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyPhoneClickListener2 extends DebouncingOnClickListener {
  final VerifyPhoneActivity_ViewBinding binding;

final VerifyPhoneActivity activity;

VerifyPhoneClickListener2(VerifyPhoneActivity_ViewBinding binding, VerifyPhoneActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }@Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
