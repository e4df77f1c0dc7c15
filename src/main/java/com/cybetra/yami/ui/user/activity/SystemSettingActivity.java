/*
 * Settings screen whose rows open other settings activities, clear the app cache and log the user
 * out. Taps pass a fast-click guard and are routed by view id in onClick. Clearing runs off the
 * main thread and then refreshes the size label. Logging out goes through the presenter, and the
 * success callback showLogoutSuccess ends the local session and opens the login screen. initView3
 * attaches the presenter with this activity as its LogoutView, and initPresenter fills the cache
 * size label.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.contract.LogoutContract;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.CacheUtils;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.common.widget.others.SwitchButton;
import com.cybetra.yami.presenter.CallHangUpPresenter;
import com.cybetra.yami.ui.msg.activity.BlackListActivity;
import com.cybetra.yami.ui.user.utils.ActivityResultHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemSettingActivity extends BaseActivity<CallHangUpPresenter> implements LogoutContract.LogoutView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_clear_size)
    TextView mCacheSizeTv;

    @BindView(R.id.view_devider_hider_permission)
    View mDeviderHiderPermission;

    @BindView(R.id.tv_online_player_fillter)
    TextView mOnlinePlayerFilterTv;

    @BindView(R.id.sb_hider_permission)
    SwitchButton mSbHiderPermission;

    @BindView(R.id.ll_hider_permission)
    ViewGroup mVgHiderPermission;

    /**
     * Created only in showLogoutSuccess; until then it is null and onActivityResult skips it.
     */
    private ActivityResultHelper mPickHelper;

    public void onContentChanged() {
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void countTime(long time) {
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    private void updateOnlineFilterText(int gender) {
        if (gender == 1) {
            this.mOnlinePlayerFilterTv.setText("男");
        } else if (gender == 2) {
            this.mOnlinePlayerFilterTv.setText("女");
        } else {
            this.mOnlinePlayerFilterTv.setText("不限");
        }
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void initView3() {
        // Registers this activity with the presenter as its LogoutView.
        this.presenter.attachView((LogoutContract.LogoutView) this);
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void initPresenter() {
        // CacheUtils.getCacheSize returns a display string that goes straight into the label; the
        // same call refreshes it after clearing.
        this.mCacheSizeTv.setText(CacheUtils.getCacheSize(this));
    }

    @Override // com.cybetra.yami.ui.user.contract.LogoutContract.LogoutView
    public void showLogoutSuccess() {
        this.mPickHelper = new ActivityResultHelper(this);
        // The local session and the tracker's user id are cleared before the "login_out_refresh"
        // event is posted, so whatever handles that event runs after the session has ended.
        UserSession.logout();
        EventTracker.clearUserId();
        EventBusUtils.postEventWithObject("login_out_refresh", "refresh_bottom");
        // finish() only schedules the activity's end, so this is still a usable Context for
        // starting LoginActivity below.
        finish();
        new Bundle().putString("extra_jump_tab_home", "0");
        LoginActivity.Companion.start(this);
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once showLogoutSuccess has created the helper; before that
        // they stop at the superclass.
        ActivityResultHelper activityResultHelper = this.mPickHelper;
        if (activityResultHelper != null) {
            activityResultHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({2131296989, 2131297735, 2131296939, 2131296940, 2131296956, 2131296993, 2131296407, 2131296969, 2131296941, 2131296988, 2131296953, 2131296991})
    public void onClick(View view) {
        // A tap that ClickUtils.isFastClick reports as too quick is dropped before any case runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Ids with no case here fall to default and return without action.
        switch (view.getId()) {
            case R.id.black_list_ly:
                openActivity(BlackListActivity.class);
                return;
            case R.id.ll_about:
                openActivity(AboutUsActivity.class);
                return;
            case R.id.ll_account_safe:
                openActivity(AccountSafeSettingActivity.class);
                return;
            case R.id.ll_chat_income_setting:
                openActivity(ChatChargeSettingActivity.class);
                return;
            case R.id.ll_clear:
                // Confirming dismisses the dialog and then clears the cache; the secondary button
                // only dismisses.
                PromptDialog.with(this.activityContext).setTitle("提示", R.color.color_111111, R.dimen.dimen_18sp).setContent("确定要清理缓存么?", R.color.color_262626, R.dimen.dimen_15sp).setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_5dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setContentGravity(17).setPrimaryButtonStyle(R.dimen.dimen_18sp, R.color.color_fe635b, R.color.white).setPrimaryButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Clear the cache off the main thread, then show the new size.
                    Observable.just(this).subscribeOn(Schedulers.io()).doOnNext(activity -> CacheUtils.clearCache(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(activity -> {
                        try {
                            // The field may already be null if the binding was unbound while the
                            // io work ran, so the update is skipped then.
                            if (this.mCacheSizeTv != null) {
                                String cacheSize = CacheUtils.getCacheSize(this);
                                // An empty size string leaves the previous text in place instead
                                // of blanking the label.
                                if (TextUtils.isEmpty(cacheSize)) {
                                    return;
                                }
                                this.mCacheSizeTv.setText(cacheSize);
                            }
                        } catch (Exception e) {
                            // Any exception while reading or setting the size is logged and
                            // swallowed, so it does not reach the subscriber as an error.
                            LogUtils.error(e.getMessage());
                        }
                    });
                }).setSecondaryButtonStyle(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF).setSecondaryButton("取消", (dialog, which) -> dialog.dismiss()).build().show();
                return;
            case R.id.ll_new_message_setting:
                openActivity(NewMsgNotifySettingActivity.class);
                return;
            case R.id.ll_privacy_setting:
                openActivity(PrivacySettingActivity.class);
                return;
            case R.id.ll_real_name_auth:
                openActivity(RealNameActivity.class);
                return;
            case R.id.tv_out:
                // In this dialog the primary button only dismisses; the secondary button starts
                // the logout through presenter.onLogout, and the screen changes only when
                // showLogoutSuccess is called back.
                PromptDialog.with(this.activityContext).setTitle(getString(R.string.logout_sure), R.color.color_262626, R.dimen.dimen_18sp).setContent(getString(R.string.logout_sure_content), R.color.color_262626, R.dimen.dimen_15sp).setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_5dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setContentGravity(17).setPrimaryButtonStyle(R.dimen.dimen_18sp, R.color.color_fe635b, R.color.white).setPrimaryButton("取消", (dialog, which) -> dialog.dismiss()).setSecondaryButtonStyle(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF).setSecondaryButton("退出", (dialog, which) -> {
                    // The dialog is dismissed right after the request starts, not after it
                    // completes.
                    this.presenter.onLogout();
                    dialog.dismiss();
                }).build().show();
                return;
            default:
                return;
        }
    }
}
