/*
 * Connects the purchase dialog's seven view fields to their views and routes submit-button taps to
 * onViewClicked. Six views are only looked up and cast. The submit view is looked up once, serves
 * both as the field and as the click source, and gets a debouncing listener that forwards each
 * accepted tap. unbind nulls every field, removes that listener and drops the fragment reference,
 * so a second call throws.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class BuyHiderPermissionDialogFragment_ViewBinding implements Unbinder {
  private BuyHiderPermissionDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener after the field on the fragment has
   * been cleared.
   */
  private View submitView;

  @UiThread
  public BuyHiderPermissionDialogFragment_ViewBinding(final BuyHiderPermissionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hyf = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.tv_hyf, "field 'tv_hyf'", TextView.class);
    target.tv_fb = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.tv_fb, "field 'tv_fb'", TextView.class);
    target.tv_notify_1 = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.tv_notify_1, "field 'tv_notify_1'", TextView.class);
    target.tv_notify_2 = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.tv_notify_2, "field 'tv_notify_2'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, and
    // passes each accepted click to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHiderPermissionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_hyf = null;
    target.tv_fb = null;
    target.tv_notify_1 = null;
    target.tv_notify_2 = null;
    target.tv_submit = null;

    // Removing the listener releases the listener's hold on the fragment, which the captured
    // target would otherwise keep.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
