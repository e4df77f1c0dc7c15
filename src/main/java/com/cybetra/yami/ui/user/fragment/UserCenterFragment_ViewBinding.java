/*
 * Connects UserCenterFragment's bound fields and click targets to views in the inflated layout,
 * and undoes that in unbind. The constructor looks each view up by id through ButterKnife's Utils,
 * which throws if a required view is missing or has the wrong type, and stores it in the fragment.
 * Each of the eleven click targets gets its own debounced listener that calls the fragment's
 * onClick. The binding keeps its own references to those click views so unbind can detach their
 * listeners after nulling the fragment's fields.
 */
package com.cybetra.yami.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.banner.Banner;
import com.cybetra.yami.ui.user.view.UserCenterMenuView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * Click views kept here so unbind can remove their listeners; of these, only tv_my_family also
   * has a field in the fragment.
   */
  private View rechargeView;

  private View incomeView;

  private View friendView;

  private View fansView;

  private View myFamilyView;

  private View attentionView;

  private View settingView;

  private View homePageView;

  private View copyIdView;

  private View myDefenderView;

  private View loveView;

  /**
   * Must run on the UI thread with source as the inflated root. The description strings name the
   * field or method in the exception if a lookup fails.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.icon_avatar, "field 'mUserIconIv'", DynamicImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'mNickNameTv'", TextView.class);
    target.mTxtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'mTxtId'", TextView.class);
    target.mFriendTv = Utils.findRequiredViewAsType(source, R.id.friend_tv, "field 'mFriendTv'", TextView.class);
    target.mLoveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'mLoveTv'", TextView.class);
    target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'mAttentionTv'", TextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'mFansTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", UserCenterMenuView.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    // tv_my_family is both a bound field and a click target, so it is found untyped, then cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_family, "field 'tvMyFamily' and method 'onClick'");
    target.tvMyFamily = Utils.castView(view, R.id.tv_my_family, "field 'tvMyFamily'", TextView.class);
    myFamilyView = view;
    view.setOnClickListener(new MyFamilyClickListener(this, target));
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.view_home_page, "method 'onClick'");
    homePageView = view;
    view.setOnClickListener(new HomePageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_friend, "method 'onClick'");
    friendView = view;
    view.setOnClickListener(new FriendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new AttentionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new FansClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_love, "method 'onClick'");
    loveView = view;
    view.setOnClickListener(new LoveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_copy_id, "method 'onClick'");
    copyIdView = view;
    view.setOnClickListener(new CopyIdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_defender, "method 'onClick'");
    myDefenderView = view;
    view.setOnClickListener(new MyDefenderClickListener(this, target));
    // The recharge id is taken from a different R class, matching the fragment's @OnClick list.
    view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onClick'");
    incomeView = view;
    view.setOnClickListener(new IncomeClickListener(this, target));
  }

  /**
   * Throws IllegalStateException if bindings are already cleared. Otherwise it nulls the
   * fragment's view fields, after which the null checks in bindUserInfo and showBanners skip them.
   * It then detaches each click listener and drops this binding's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.mUserIconIv = null;
    target.mNickNameTv = null;
    target.mTxtId = null;
    target.mFriendTv = null;
    target.mLoveTv = null;
    target.mAttentionTv = null;
    target.mFansTv = null;
    target.mScrollView = null;
    target.viewMenu = null;
    target.iv_head_bg = null;
    target.tvMyFamily = null;
    target.mIvBanner = null;

    myFamilyView.setOnClickListener(null);
    myFamilyView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myDefenderView.setOnClickListener(null);
    myDefenderView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
  }
}
