/*
 * Binds 13 views from the fragment's layout into its fields, and connects the three clickable ids
 * (`editor_user_ly`, `jubao_ly` and `stub_view`) to the fragment's `onClick`. Each clickable view
 * is kept in a field of its own, so that `unbind` can remove its listener after clearing the
 * fragment's fields. After `unbind`, the fragment's bound fields are null, which is why its
 * presenter callbacks check for null.
 */
package com.cybetra.yami.ui.msg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.others.SwitchButton;

public class ConversationSettingFragment_ViewBinding implements Unbinder {
  private ConversationSettingFragment target;

  /**
   * These three click-target references exist only so that `unbind` can detach their listeners.
   */
  private View editorUserView;

  private View reportView;

  private View stubView;

  @UiThread
  public ConversationSettingFragment_ViewBinding(final ConversationSettingFragment target,
      View source) {
    this.target = target;

    // A single local variable is reused for the three click-target lookups.
    View view;
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'mUserIconIv'", DynamicImageView.class);
    target.mBigVStatusIv = Utils.findRequiredViewAsType(source, R.id.big_v_status_iv, "field 'mBigVStatusIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'mNickNameTv'", TextView.class);
    target.mShiMingIv = Utils.findRequiredViewAsType(source, R.id.shiming_iv, "field 'mShiMingIv'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.saleLy = Utils.findRequiredViewAsType(source, R.id.sale_ly, "field 'saleLy'", LinearLayout.class);
    target.mSaleLabelIv = Utils.findRequiredViewAsType(source, R.id.sale_label_iv, "field 'mSaleLabelIv'", ImageView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.mJoinBlankCb = Utils.findRequiredViewAsType(source, R.id.join_blank_cb, "field 'mJoinBlankCb'", SwitchButton.class);
    target.mImgSpecialNumber = Utils.findRequiredViewAsType(source, R.id.img_special_number, "field 'mImgSpecialNumber'", ImageView.class);
    // The "method 'onClick'" text is used in the error message if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.editor_user_ly, "method 'onClick'");
    editorUserView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three targets call the same `onClick`, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jubao_ly, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stub_view, "method 'onClick'");
    stubView = view;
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
    ConversationSettingFragment target = this.target;
    // A second `unbind` throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what the fragment's null checks in `setBlacklisted` and the other
    // blacklist callbacks guard against.
    target.mUserIconIv = null;
    target.mBigVStatusIv = null;
    target.mNickNameTv = null;
    target.mShiMingIv = null;
    target.ivBack = null;
    target.saleLy = null;
    target.mSaleLabelIv = null;
    target.mAgeTv = null;
    target.tvGrade = null;
    target.mDescTv = null;
    target.llLevel = null;
    target.mJoinBlankCb = null;
    target.mImgSpecialNumber = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    editorUserView.setOnClickListener(null);
    editorUserView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    stubView.setOnClickListener(null);
    stubView = null;
  }
}
