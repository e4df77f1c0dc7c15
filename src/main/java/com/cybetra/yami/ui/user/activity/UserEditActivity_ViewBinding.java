/*
 * Binds UserEditActivity's annotated fields to views in its layout and routes taps on save,
 * avatar, the birthday row and close to onViewClicked, which tells them apart by view id. The four
 * clickable views are kept here so unbind can detach their listeners. unbind also clears the
 * activity's fields and may run only once. Lookups go through ButterKnife's Utils, whose
 * description strings name the field or method in the error raised when a required view is missing
 * or has the wrong type.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.ClearEditText;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View viewTvSave;

  private View viewIvAvatar;

  private View viewRlBirthday;

  private View viewClose;

  @androidx.annotation.UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    target.etUserNick = Utils.findRequiredViewAsType(source, R.id.et_user_nick, "field 'etUserNick'", ClearEditText.class);
    // tv_save is both a field and a click target, so it is looked up once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ImageView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The avatar id comes from the com.cyveno.littlesweet R class rather than this app's R,
    // matching the @BindView on mIvAvatar.
    view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, com.cyveno.littlesweet.R.id.iv_avatar, "field 'mIvAvatar'", DynamicImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group and invite-code views get no listeners here; the activity attaches its own
    // radio listener in initView3.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroupsex, "field 'radioGroup'", RadioGroup.class);
    target.tvInviteCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_title, "field 'tvInviteCodeTitle'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", ClearEditText.class);
    // rl_birthday and close are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws because the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserNick = null;
    target.tvSave = null;
    target.mTvBirthday = null;
    target.mIvAvatar = null;
    target.radioGroup = null;
    target.tvInviteCodeTitle = null;
    target.etInviteCode = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
