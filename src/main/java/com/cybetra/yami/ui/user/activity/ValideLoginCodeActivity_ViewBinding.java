/*
 * Connects ValideLoginCodeActivity's annotated fields and click handler to its layout. The
 * constructors look up four views by id under a source view and store them in the activity's
 * fields. They also attach a debouncing listener to the back and resend views that forwards to
 * onClick. Those two views are kept so unbind can detach their listeners; unbind then nulls all
 * four activity fields and rejects a second call.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText;

public class ValideLoginCodeActivity_ViewBinding implements Unbinder {
  private ValideLoginCodeActivity target;

  private View backView;

  private View getCodeView;

  @UiThread
  public ValideLoginCodeActivity_ViewBinding(ValideLoginCodeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValideLoginCodeActivity_ViewBinding(final ValideLoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code field and guide text only take field bindings and get no click listener.
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", VerificationCodeEditText.class);
    target.mGuideTv = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'mGuideTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValideLoginCodeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mCodeEt = null;
    target.mGuideTv = null;
    target.mGetCode = null;

    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
