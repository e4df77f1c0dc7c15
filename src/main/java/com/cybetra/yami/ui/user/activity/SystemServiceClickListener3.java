/*
 * Routes clicks on a SystemServiceActivity view to onViewClicked, which tells views apart by id.
 * The DebouncingOnClickListener base only calls doClick for taps it does not drop as too close
 * together.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SystemServiceClickListener3 extends DebouncingOnClickListener {
  final SystemServiceActivity_ViewBinding binding;

  final SystemServiceActivity activity;

  SystemServiceClickListener3(SystemServiceActivity_ViewBinding binding,
      SystemServiceActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
