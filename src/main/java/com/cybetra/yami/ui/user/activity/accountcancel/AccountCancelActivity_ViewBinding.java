/*
 * Wires AccountCancelActivity to its layout. The constructor looks up the six TextViews and the
 * iv_continue view and stores the TextViews on the activity. It routes iv_continue clicks to
 * onViewClicked through AccountCancelClickListener. unbind reverses this once, clearing those
 * fields and removing the listener so the activity and its views are no longer referenced from
 * here.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  private View viewContinue;

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set as
    // the content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'mTvTip3'", TextView.class);
    target.mTvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'mTvTip4'", TextView.class);
    target.mTvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_tip5, "field 'mTvTip5'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_continue, "method 'onViewClicked'");
    viewContinue = view;
    view.setOnClickListener(new AccountCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mTvTip3 = null;
    target.mTvTip4 = null;
    target.mTvTip5 = null;
    target.mTvPrivacy = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
