/*
 * Binds VerifyPhoneActivity's code field, subtitle, get-code button and submit button from its
 * layout, and sends taps on the two buttons to onClick, which switches on view id. Both clickable
 * views are also kept here so unbind can remove their listeners after clearing the activity's
 * fields. A second unbind throws.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View viewGetCode;

  private View viewSubmit;

  @androidx.annotation.UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'mVerificationCodeEditText'", VerificationCodeEditText.class);
    target.mSubDes = Utils.findRequiredViewAsType(source, R.id.tv_sub_des, "field 'mSubDes'", TextView.class);
    // mGetCode is both a bound field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onClick'");
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target doubles as the bound flag. It is nulled before the fields are cleared, so a repeat
    // call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeEditText = null;
    target.mSubDes = null;
    target.mGetCode = null;
    target.mIvSubmit = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
