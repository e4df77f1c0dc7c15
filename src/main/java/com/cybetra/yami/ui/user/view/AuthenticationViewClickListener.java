/*
 * Forwards a click on the bound view to AuthenticationView.onViewClicked.
 * DebouncingOnClickListener drops a second click that arrives before the first one has been
 * handled.
 */
package com.cybetra.yami.ui.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthenticationViewClickListener extends DebouncingOnClickListener {
  final AuthenticationView_ViewBinding binding;

  final AuthenticationView target;

  AuthenticationViewClickListener(AuthenticationView_ViewBinding binding, AuthenticationView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onViewClicked();
  }
}
