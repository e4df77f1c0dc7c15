/*
 * Connects FeedBackActivity's annotated fields to views looked up by id and sends clicks on the
 * phone field, the save button and the back image to onViewClicked. The constructor resolves each
 * required view and attaches a debouncing listener. unbind reverses this by nulling the activity's
 * fields and detaching the listeners, and it may run only once.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.ClearEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View loginPhoneView;

  private View saveView;

  private View backView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so this constructor must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvNumber = null;
    target.loginPhoneEt = null;
    target.saveTv = null;

    // Detaching the listeners stops the views from holding anonymous classes that reference the
    // activity.
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt' and method 'onViewClicked'");
    target.loginPhoneEt = Utils.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'", ClearEditText.class);
    loginPhoneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on save calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field, so only its view is kept so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
