package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyveno.littlesweet.R;
import com.garrolia.pick.core.widget.radius.RadiusTextView;
import com.cybetra.yami.nav.router.NativeRouter;
import com.cybetra.yami.nav.router.config.ClickEventIds;
import com.cybetra.yami.mvp.user.contract.VipPrivilegeContract;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.user.presenter.VipPrivilegePresenter;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 会员特权
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u00032\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\tH\u0016J\u0012\u0010\u000b\u001a\u00020\t2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\tH\u0016J\b\u0010\u000f\u001a\u00020\tH\u0014\u00a8\u0006\u0010", d2 = {"Lcom/cybetra/yami/ui/user/activity/VipPrivilegeActivity;",
        "Lcom/cybetra/yami/common/base/BaseActivity;", "Lcom/cybetra/yami/ui/user/presenter/VipPrivilegePresenter;",
        "Lcom/cybetra/yami/ui/user/contract/VipPrivilegeContract$View;", "Landroid/view/View$OnClickListener;", "()V",
        "getLayoutId", "", "initPresenter", "", "loadData", "onClick", "v", "Landroid/view/View;", "onInitializeView",
        "onResume", "app_proRelease"}, k = 1, mv = {1, 4, 0})
public final class VipPrivilegeActivity extends BaseActivity<VipPrivilegePresenter> implements VipPrivilegeContract.View2, View.OnClickListener {

  private HashMap viewCache;

  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }
  // 方法属于：com.cybetra.yami.ui.user.activity.VipPrivilegeActivity
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void initPresenter() {
    mPresenter.attachView(this);
  }

  @Override
  public void onClick(@Nullable View v) {
    Integer num;
    if (v == null) {
      num = null;
    } else {
      num = Integer.valueOf(v.getId());
    }
    if (num == null || num != R.id.tv_question) {
      if (num == null || num != R.id.iv_earning_deatail) {
        if (num == null || num != R.id.tv_withdraw) {
          if(num !=null&&num==R.id.tv_exchange_coin){
            launchActivity(ExchangeCoinActivity.class);
          }
          return;
        }
        launchActivity(WithDrawActivity.class);
        return;
      }
      NativeRouter.open(mContext, ClickEventIds.EARNING_DETAIL);
      return;
    }
    NativeRouter.open(mContext, ClickEventIds.QUESTION);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onInitializeView() {
    super.onInitializeView();
    setTitleBarVisibility(8);
    TextView textView = (AppCompatTextView) findCachedView(com.cybetra.yami.R.id.tv_question);
    if (textView != null) {
       textView.setOnClickListener(this);
    }
    TextView textView2 = (AppCompatTextView) findCachedView(com.cybetra.yami.R.id.iv_earning_deatail);
    if (textView2 != null) {
      textView2.setOnClickListener(this);
    }
    TextView textView3 = (RadiusTextView) findCachedView(com.cybetra.yami.R.id.tv_withdraw);

    if (textView3 != null) {
      textView3.setOnClickListener(this);
    }

    TextView exchangeTextView = (RadiusTextView) findCachedView(com.cybetra.yami.R.id.tv_exchange_coin);
    if (exchangeTextView != null) {
      exchangeTextView.setOnClickListener(this);
    }

  }

  @Override
  public int getLayoutId() {
    return com.cybetra.yami.R.layout.activity_vip_privilege;
  }

  @Override
  public void loadData() {
  }
}
