/*
 * Binds the settings screen's avatar, nickname and two switches into the activity. It also wires
 * click listeners onto five action views: edit user, report, the top and black stub overlays, and
 * clear-all. Each clickable view is kept in a field of this binding so unbind can remove its
 * listener. unbind nulls target first, then the four bound fields, then detaches and drops every
 * kept view, so a second call throws IllegalStateException.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.others.SwitchButton;

public class ConversationSettingActivity_ViewBinding implements Unbinder {
  private ConversationSettingActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the activity itself has no field for it.
   */
  private View editorUserView;

  private View reportView;

  private View topStubView;

  private View blackStubView;

  private View clearAllView;

  @UiThread
  public ConversationSettingActivity_ViewBinding(ConversationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final so it can be handed to the listener objects built below.
   */
  @UiThread
  public ConversationSettingActivity_ViewBinding(final ConversationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'mUserIconIv'", DynamicImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'mNickNameTv'", TextView.class);
    target.mJoinBlankCb = Utils.findRequiredViewAsType(source, R.id.join_blank_cb, "field 'mJoinBlankCb'", SwitchButton.class);
    target.mSetTopCb = Utils.findRequiredViewAsType(source, R.id.set_top_cb, "field 'mSetTopCb'", SwitchButton.class);
    // findRequiredView throws if the id is absent, so each of the five clickable views must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.editor_user_ly, "method 'onClick'");
    editorUserView = view;
    // Each listener gets this binding and the activity; what it calls on a click lies outside this
    // class.
    view.setOnClickListener(new ConversationSettingFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.report_ly, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new ConversationSettingSecondClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.top_stub_view, "method 'onClick'");
    topStubView = view;
    view.setOnClickListener(new ConversationSettingThirdClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.black_stub_view, "method 'onClick'");
    blackStubView = view;
    view.setOnClickListener(new ConversationSettingFourthClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_clear_all_message, "method 'onClick'");
    clearAllView = view;
    view.setOnClickListener(new ConversationSettingFifthClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconIv = null;
    target.mNickNameTv = null;
    target.mJoinBlankCb = null;
    target.mSetTopCb = null;

    // Listeners are removed before the references are dropped so the views stop holding objects
    // that refer to the unbound activity.
    editorUserView.setOnClickListener(null);
    editorUserView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    topStubView.setOnClickListener(null);
    topStubView = null;
    blackStubView.setOnClickListener(null);
    blackStubView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
