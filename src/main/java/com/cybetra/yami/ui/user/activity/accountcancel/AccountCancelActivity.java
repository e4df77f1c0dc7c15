/*
 * Runs the account-cancellation screen. Tapping iv_continue opens a non-cancelable confirmation
 * dialog: confirming calls the UserInfoPresenter's onSettingsChanged, and declining closes the
 * screen. The outcome comes back through the SettingView callbacks. showSettingLoading logs the
 * user out and opens the home and login screens, and showSettingError opens
 * AccountUncancelableActivity. initView3 attaches this activity to the presenter, and
 * initPresenter only calls the empty setupViews.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.contract.setting.SettingContract;
import com.cybetra.yami.recharge.pay.user.UserInfoPresenter;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;

public class AccountCancelActivity extends BaseActivity<UserInfoPresenter> implements SettingContract.SettingView{


    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.tv_tip3)
    TextView mTvTip3;
    @BindView(R.id.tv_tip4)
    TextView mTvTip4;
    @BindView(R.id.tv_tip5)
    TextView mTvTip5;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel_layout;
    }

    @Override
    public void initView3() {
        presenter.attachView(this);
    }

    @Override
    public void initPresenter() {
        setupViews();
    }

    @Override
    public void showSettingLoading() {
        UserSession.logout();
        EventTracker.clearUserId();
        EventBusUtils.postEventWithString("login_out_refresh", "refresh_bottom");
        finish();
        // The session and the tracker user id are cleared before the refresh event is posted and
        // any screen is opened. finish() only schedules closing, so the starts that follow still
        // run with this activity as their context. MainActivity receives "0" under the
        // extra_jump_tab_home key.
        Bundle bundle = new Bundle();
        bundle.putString("extra_jump_tab_home", "0");
        openActivity(MainActivity.class, bundle);
        LoginActivity.Companion.start(this);
    }

    @Override
    public void showSettingError() {
        startActivity(new Intent(this, AccountUncancelableActivity.class));
        finish();
    }

    private void setupViews() {

    }

    /**
     * The switch checks the id, although only iv_continue is bound here. Dialog choices go to
     * AccountCancelConfirmCallback.
     */
    @OnClick(R.id.iv_continue)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_continue:
                DialogUtils.alertCommonDialogWithUnCancelable(this,
                        "账号注销最后确认",
                        "你申请注销后，APP会自动关闭。等待期内继续使用该账号登录，则自动取消注销",
                        "不注销了",
                        "确认注销",
                        new AccountCancelConfirmCallback(this));
                break;
        }
    }
}
