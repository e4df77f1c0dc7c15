/*
 * Binds UserCenterMenuView's fields and click handlers to the inflated layout, and undoes the
 * binding in unbind. The constructor looks up each required id, stores the label and invite views
 * in the target's fields, and keeps the five clickable views. Each clickable view gets a
 * DebouncingOnClickListener that calls target.onClick with the tapped view, so onClick's switch on
 * the view id decides the action. unbind can run once; it clears the target's fields and the
 * listeners.
 */
package com.cybetra.yami.ui.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class UserCenterMenuView_ViewBinding implements Unbinder {
  private UserCenterMenuView target;

  private View inviteCenterView;

  private View levelView;

  private View realPeopleView;

  private View taskCenterView;

  private View kefuView;

  @UiThread
  public UserCenterMenuView_ViewBinding(UserCenterMenuView target) {
    // Uses the target itself as the view to search, as when the view binds to its own inflated
    // children.
    this(target, target);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    UserCenterMenuView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUnRealPeopleLabel = null;
    target.mVgInviteCenter = null;

    // Removing the listeners drops the anonymous classes' references to the target before the view
    // references are cleared.
    inviteCenterView.setOnClickListener(null);
    inviteCenterView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    realPeopleView.setOnClickListener(null);
    realPeopleView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }

  @UiThread
  public UserCenterMenuView_ViewBinding(final UserCenterMenuView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when an id is missing, so every id bound here must exist in
    // the inflated layout.
    target.mIvUnRealPeopleLabel = Utils.findRequiredViewAsType(source, R.id.iv_un_real_people_label, "field 'mIvUnRealPeopleLabel'", ImageView.class);
    // The invite view is both a field and a click source, so it is looked up once and also cast to
    // ViewGroup.
    view = Utils.findRequiredView(source, R.id.ll_invite_center, "field 'mVgInviteCenter' and method 'onClick'");
    target.mVgInviteCenter = Utils.castView(view, R.id.ll_invite_center, "field 'mVgInviteCenter'", ViewGroup.class);
    inviteCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onClick'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_people, "method 'onClick'");
    realPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_center, "method 'onClick'");
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
