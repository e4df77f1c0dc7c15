/*
 * Binds the six views of the recharge success screen into the activity's fields and clears them
 * again on unbind; no click listeners are attached here.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted name
    // appears only in that message.
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.mTvYfTwo = Utils.findRequiredViewAsType(source, R.id.tv_yf_two, "field 'mTvYfTwo'", TextView.class);
    target.tv_luckyDraw = Utils.findRequiredViewAsType(source, R.id.tv_luckyDraw, "field 'tv_luckyDraw'", TextView.class);
    target.mLlLayoutOne = Utils.findRequiredViewAsType(source, R.id.ll_layout_one, "field 'mLlLayoutOne'", LinearLayout.class);
    target.mLlLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_layout_two, "field 'mLlLayoutTwo'", LinearLayout.class);
    target.mTvDalibao = Utils.findRequiredViewAsType(source, R.id.tv_dalibao, "field 'mTvDalibao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // Target is nulled before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yf = null;
    target.mTvYfTwo = null;
    target.tv_luckyDraw = null;
    target.mLlLayoutOne = null;
    target.mLlLayoutTwo = null;
    target.mTvDalibao = null;
  }
}
