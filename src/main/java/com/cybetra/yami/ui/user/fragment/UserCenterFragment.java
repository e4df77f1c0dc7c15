/*
 * Shows the signed-in user's profile page (avatar, nickname, id, friend, follow, fan and intimacy
 * counts, a menu and a banner) and dispatches its button clicks. initView attaches the presenter
 * and creates the Handler. initData then binds any cached profile from UserSession, wires the
 * scroll listener and banner, and calls presenter.onBannerNext. The presenter answers through
 * showBanners and showCustomerCenter, and the latter posts bindUserInfo through the handler. While
 * logged in, onResume calls presenter.onBannerPrev on every resume, and onHiddenChanged calls it
 * when the fragment is shown with tab 2 current. onDestroyView drops any posts still queued.
 */
package com.cybetra.yami.ui.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ClickThrottle;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseViewReadyFragment;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.banner.Banner;
import com.cybetra.yami.common.widget.banner.custom.BannerAdapter;
import com.cybetra.yami.common.widget.banner.custom.BannerItemBean;
import com.cybetra.yami.ui.user.contract.BannerContract;
import com.cybetra.yami.presenter.MyCenterPresenter;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.family.activity.FamilyMainActivity;
import com.cybetra.yami.ui.home.activity.FollowFansActivity;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cybetra.yami.ui.user.fragment.dialog.sign.CheckInDialogFragment;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import com.cybetra.yami.ui.user.view.UserCenterMenuView;

import java.util.List;

public class UserCenterFragment extends BaseViewReadyFragment<MyCenterPresenter> implements BannerContract.BannerView {
  /**
   * Created once in initView and needed by showCustomerCenter; onDestroyView removes everything
   * queued on it, so a delayed profile bind does not run after the view is gone.
   */
  private Handler handler;

  private float scrollOffset = 0.0f;

  /**
   * Compared in updateTitleAlpha against scroll measured in units of 100 dp, so 0.75 corresponds
   * to 75 dp of scroll.
   */
  private static float scrollThreshold = 0.75f;

  /**
   * Last non-null profile bound from the presenter; while it is still null, showCustomerCenter
   * posts with no delay.
   */
  CustomerCenterBean customerBean;

  @BindView(R.id.icon_avatar)
  DynamicImageView mUserIconIv;

  @BindView(R.id.txt_nick_name)
  TextView mNickNameTv;

  @BindView(R.id.txt_id)
  TextView mTxtId;

  @BindView(R.id.friend_tv)
  TextView mFriendTv;

  @BindView(R.id.love_tv)
  TextView mLoveTv;

  @BindView(R.id.attention_tv)
  TextView mAttentionTv;

  @BindView(R.id.fans_tv)
  TextView mFansTv;

  @BindView(R.id.scroll_view)
  NestedScrollView mScrollView;

  @BindView(R.id.view_menu)
  UserCenterMenuView viewMenu;

  @BindView(R.id.iv_head_bg)
  ImageView iv_head_bg;

  @BindView(R.id.tv_my_family)
  TextView tvMyFamily;

  @BindView(R.id.iv_banner)
  Banner mIvBanner;

  /**
   * Created in initData only when the banner view is bound; showBanners hands the received list to
   * it.
   */
  private BannerAdapter bannerAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_center;
  }

  @Override
  protected void onViewReady(View rootView, Bundle savedInstanceState) {
  }

  /**
   * Must run before showCustomerCenter, which posts through the handler made here; the null check
   * keeps one Handler if this runs again.
   */
  @Override
  public void initView() {
    presenter.attachView(this);
    viewMenu.setFragmentManager(getChildFragmentManager());
    if (handler == null) {
      handler = new Handler();
    }
  }

  /**
   * Binds the cached profile first, if there is one, so the views have content before the
   * presenter delivers fresh data.
   */
  @Override
  public void initData() {
    CustomerCenterBean customerCenterBean = UserSession.getCachedCustomerCenter();
    if (customerCenterBean != null) {
      bindUserInfo(customerCenterBean);
    }

    if (mScrollView != null) {
      mScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }

    if (mIvBanner != null) {
      // Auto-fling stays off here; showBanners turns it on once a non-empty list arrives.
      mIvBanner.setAutoFling(false);
      bannerAdapter = new BannerAdapter();
      bannerAdapter.setActivity(getActivity());
      mIvBanner.setAdapter(bannerAdapter);
      mIvBanner.start();
    }
    // Called even when the banner view is missing; showBanners then returns at its null check.
    presenter.onBannerNext();
  }

  /**
   * Copies a profile bean into the views and skips each view that is null, for example after
   * unbind. Any exception is caught and printed, including one from a null bean. A failure
   * part-way leaves the earlier views updated and the later ones unchanged.
   */
  public void bindUserInfo(CustomerCenterBean customerCenterBean) {
    try {
      // 加载图片
      int width = DensityUtils.getScreenWidth(context);
      // The header background loads the same avatar URL and is given the full screen width.
      ImageLoader.loadImageStyled(iv_head_bg, customerCenterBean.headUrl, 0, 0, width, false, true);
      if (mUserIconIv != null) {
        // Both drawable arguments are the default avatar shape.
        mUserIconIv.loadImage(customerCenterBean.headUrl, R.drawable.shape_avatar_default, R.drawable.shape_avatar_default, 70*2);
      }

      // An empty or null nickname leaves the view's current text in place.
      if (mNickNameTv != null && !TextUtils.isEmpty(customerCenterBean.nickName)) {
        mNickNameTv.setText(customerCenterBean.nickName);
      }

      if (mTxtId != null) {
        mTxtId.setText("小甜蜜号: " + customerCenterBean.appId);
      }

      if (mFriendTv != null) {
        TextViewUtils.applyNumberFont(mFriendTv);
        // Appending "" makes the argument a String, so setText shows the number. An int argument
        // would instead be looked up as a string resource id.
        mFriendTv.setText(customerCenterBean.friendNum + "");
      }

      if (mAttentionTv != null) {
        TextViewUtils.applyNumberFont(mAttentionTv);
        mAttentionTv.setText(customerCenterBean.attentionNum + "");
      }

      if (mFansTv != null) {
        TextViewUtils.applyNumberFont(mFansTv);
        mFansTv.setText(customerCenterBean.fansNum + "");
      }

      if (mLoveTv != null) {
        TextViewUtils.applyNumberFont(mLoveTv);
        mLoveTv.setText(customerCenterBean.intimacyNum + "");
      }

      // Unlike the views around it, this call has no null check; if viewMenu is null it throws,
      // and the catch below means the family label is not updated.
      viewMenu.setData(customerCenterBean);

      if (tvMyFamily != null) {
        // An isHaveFamily of exactly 1 shows my_family; any other value shows join_family.
        tvMyFamily.setText(getString(customerCenterBean.isHaveFamily == 1 ? R.string.my_family : R.string.join_family));
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Does nothing if the banner view is unbound. An empty list hides the banner. A non-empty one
   * shows it, enables sliding and auto-fling, and passes the list to the adapter. The list must be
   * non-null, since its size is read directly.
   */
  @Override
  public void showBanners(List<BannerItemBean> bannerList) {
    if (mIvBanner == null) {
      return;
    }

    if (bannerList.size() == 0) {
      mIvBanner.setVisibility(View.GONE);
    }
    else {
      mIvBanner.setVisibility(View.VISIBLE);
      mIvBanner.setSlide(true);
      mIvBanner.setAutoFling(true);
      mIvBanner.setPagerIndicatorVisiable(4);
      bannerAdapter.setData(bannerList);
    }
  }

  /**
   * Each id listed here is also wired by UserCenterFragment_ViewBinding to its own debounced
   * listener that calls this method. tv_recharge comes from a different R class, both here and in
   * the binding.
   */
  @OnClick({R.id.view_friend, R.id.view_attention, R.id.view_fans, R.id.view_love, com.cyveno.littlesweet.R.id.tv_recharge, R.id.view_home_page, R.id.iv_copy_id, R.id.iv_setting, R.id.tv_income, R.id.tv_my_defender,R.id.tv_my_family})
  public void onClick(View v) {
    // Only the four follow-page cases put anything in this bundle.
    Bundle bundle = new Bundle();
    switch (v.getId()) {

      case R.id.view_home_page:
        // On top of the listener's debounce, ClickThrottle can drop this click before the home
        // page opens.
        if (ClickThrottle.isFastClick()) {
          return;
        }

        PersonalHomePageActivity.Companion.start(context, UserSession.getCustomerId(), 7);
        EventTracker.trackClick("user_detail_page_mine_page_click", "个人中心进入个人主页点击", "mine_page", "mine_page");
        break;
      case R.id.view_friend:
        // The four follow-page cases differ only in the "index" string: friend "1", attention "2",
        // fans "3", love "4". All four log the same event name.
        bundle.putString("index", "1");
        openActivity(FollowFansActivity.class, bundle);
        EventTracker.trackClick("friend_page_mine_page_click", "个人中心进入好友关系点击", "mine_page", "mine_page");
        break;
      case R.id.view_attention:
        bundle.putString("index", "2");
        openActivity(FollowFansActivity.class, bundle);
        EventTracker.trackClick("friend_page_mine_page_click", "个人中心进入好友关系点击", "mine_page", "mine_page");
        break;

      case R.id.view_fans:
        bundle.putString("index", "3");
        openActivity(FollowFansActivity.class, bundle);
        EventTracker.trackClick("friend_page_mine_page_click", "个人中心进入好友关系点击", "mine_page", "mine_page");
        break;

      case R.id.view_love:
        bundle.putString("index", "4");
        openActivity(FollowFansActivity.class, bundle);
        EventTracker.trackClick("friend_page_mine_page_click", "个人中心进入好友关系点击", "mine_page", "mine_page");
        break;

      case com.cyveno.littlesweet.R.id.tv_recharge:
        RechargeActivity.Companion.start(context, "mine_page");
        EventTracker.trackClick("recharge_page_mine_page_click", "个人中心进入我的充值点击", "mine_page", "mine_page");

        break;
      case R.id.tv_income:
        context.startActivity(new Intent(context, MyEarningsActivity.class));
        EventTracker.trackClick("income_page_mine_page_click", "个人中心进入我的收益点击", "mine_page", "mine_page");
        break;
      case R.id.iv_copy_id:
        // Copies UserSession.getUid() as plain text under the label "content", then confirms with
        // the copy_success toast.
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("content", UserSession.getUid());
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.showToast(getString(R.string.copy_success));
        break;
      case R.id.iv_setting:
        Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
        startActivity(intent);

        EventTracker.trackClick("set_page_mine_page_click", "个人中心进入设置页面点击", "mine_page", "mine_page");

        break;
      case R.id.tv_my_defender:
        String guardurl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + ApiUrls.guardUrl + "&no_title=1&keep_alive=1";
        AppRouter.route(context, guardurl);
        break;
      case R.id.tv_my_family:
        FamilyMainActivity.Companion.start(context);
        break;

    }
  }

  /**
   * Removes every queued handler message and callback, including a pending profile bind from
   * showCustomerCenter.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Calls presenter.onBannerPrev only when four things hold: the fragment is becoming visible, it
   * sits in a MainActivity, that activity's current tab is 2, and the user is logged in.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    if (!hidden && getActivity() != null && getActivity() instanceof MainActivity) {
      if (((MainActivity) getActivity()).createLoadingPage().getCurrentTab() == 2) {
        if (UserSession.isLoggedIn()) {
          if (presenter != null) presenter.onBannerPrev();
        }
      }
    }
  }

  /**
   * Ends the page-view tracking that onResume starts.
   */
  @Override
  public void onPause() {
    super.onPause();
    EventTracker.trackPageEnd("mine_page_view_page", "我的页面浏览", "mine_page", "mine_page");
  }

  /**
   * While logged in, calls presenter.onBannerPrev and offers the check-in dialog on each resume,
   * then starts page-view tracking that onPause ends.
   */
  @Override
  public void onResume() {
    super.onResume();

    if (presenter != null && UserSession.isLoggedIn()) {
      presenter.onBannerPrev();
    }
    // Daily check-in, offered from here at most once a day (CheckInDialogFragment's "UserCenterFragment" source).
    if (UserSession.isLoggedIn()) {
      CheckInDialogFragment.Companion.showCheckInDialog(getChildFragmentManager(), "UserCenterFragment", null);
    }

    EventTracker.trackPageStart("mine_page_view_page", "我的页面浏览", "mine_page");
  }

  /**
   * Expresses scroll as a fraction of 100 dp. For example, at a density where 100 dp is 300 px,
   * scrollY 225 gives 225/300 = 0.75, which equals scrollThreshold. Math.abs makes a negative
   * scrollY count the same as a positive one.
   */
  void updateTitleAlpha(float scrollY) {
    float offset = Math.abs(scrollY)/DensityUtils.dp2px(context, 100.0F);
    if (offset > scrollThreshold) {

    }
    else if (offset == scrollThreshold) {

    }
    else {

    }
  }

  /**
   * Returns at once if the activity is gone or finishing. Otherwise the bean is bound with no
   * delay until a first bean has been stored, and 500 ms later after that. A null bean is dropped
   * inside the posted runnable, so it neither binds nor replaces customerBean. Needs the handler
   * from initView.
   */
  @Override
  public void showCustomerCenter(CustomerCenterBean bean) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    int delay = customerBean == null ? 0 : 500;
    handler.postDelayed(() -> {
      if (bean != null) {
        customerBean = bean;
        bindUserInfo(customerBean);
      }
    }, delay);
  }
}
