/*
 * Binds the iv_close view of AccountUncancelableActivity to onViewClicked through a debouncing
 * listener, searching the decor view when only the activity is given. It sets no fields on the
 * activity, so unbind only drops the target and detaches the listener, and it throws if it was
 * already called.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class AccountUncancelableActivity_ViewBinding implements Unbinder {
  private AccountUncancelableActivity target;

  private View viewClose;

  @UiThread
  public AccountUncancelableActivity_ViewBinding(AccountUncancelableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUncancelableActivity_ViewBinding(final AccountUncancelableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new AccountUncancelableClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
