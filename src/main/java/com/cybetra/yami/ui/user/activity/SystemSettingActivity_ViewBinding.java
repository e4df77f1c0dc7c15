package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.others.SwitchButton;

/**
 * ButterKnife binding for SystemSettingActivity. It sets five view fields and gives each of twelve
 * clickable views its own listener object.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
    private SystemSettingActivity target;
    /**
     * One reference is kept per clickable view so unbind() can detach every listener.
     */
    private View onlinePlayerFilterView;
    private View logoutView;
    private View aboutView;
    private View accountView;
    private View clearView;
    private View realNameAuthView;
    private View blackListView;
    private View juvenileProtectionView;
    private View accountSafeView;
    private View newMessageSettingView;
    private View chatIncomeSettingView;
    private View privacySettingView;

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity systemSettingActivity) {
        // Binds against the decor view, so the whole window is searched.
        this(systemSettingActivity, systemSettingActivity.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity systemSettingActivity, View view) {
        this.target = systemSettingActivity;
        // Each findRequired* call throws if the id is missing or of the wrong type. Every id
        // listed here must exist in the layout.
        systemSettingActivity.mCacheSizeTv = Utils.findRequiredViewAsType(view, R.id.tv_clear_size, "field 'mCacheSizeTv'", TextView.class);
        systemSettingActivity.mOnlinePlayerFilterTv = Utils.findRequiredViewAsType(view, R.id.tv_online_player_fillter, "field 'mOnlinePlayerFilterTv'", TextView.class);
        systemSettingActivity.mVgHiderPermission = Utils.findRequiredViewAsType(view, R.id.ll_hider_permission, "field 'mVgHiderPermission'", ViewGroup.class);
        systemSettingActivity.mDeviderHiderPermission = Utils.findRequiredView(view, R.id.view_devider_hider_permission, "field 'mDeviderHiderPermission'");
        systemSettingActivity.mSbHiderPermission = Utils.findRequiredViewAsType(view, R.id.sb_hider_permission, "field 'mSbHiderPermission'", SwitchButton.class);
        // The clickable views below are bound for their clicks only. No activity field is set for
        // them.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_online_player_fillter, "method 'onClick'");
        this.onlinePlayerFilterView = findRequiredView;
        // Each listener receives the binding and the activity.
        findRequiredView.setOnClickListener(new SystemSettingClickListener(this, systemSettingActivity));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_out, "method 'onClick'");
        this.logoutView = findRequiredView2;
        findRequiredView2.setOnClickListener(new LogoutClickListener(this, systemSettingActivity));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_about, "method 'onClick'");
        this.aboutView = findRequiredView3;
        findRequiredView3.setOnClickListener(new AboutClickListener(this, systemSettingActivity));
        View findRequiredView4 = Utils.findRequiredView(view, com.cyveno.littlesweet.R.id.ll_account, "method 'onClick'");
        this.accountView = findRequiredView4;
        findRequiredView4.setOnClickListener(new AccountClickListener(this, systemSettingActivity));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_clear, "method 'onClick'");
        this.clearView = findRequiredView5;
        findRequiredView5.setOnClickListener(new ClearCacheClickListener(this, systemSettingActivity));
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_real_name_auth, "method 'onClick'");
        this.realNameAuthView = findRequiredView6;
        findRequiredView6.setOnClickListener(new RealNameAuthClickListener(this, systemSettingActivity));
        View findRequiredView7 = Utils.findRequiredView(view, R.id.black_list_ly, "method 'onClick'");
        this.blackListView = findRequiredView7;
        findRequiredView7.setOnClickListener(new BlackListClickListener(this, systemSettingActivity));
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ll_juvenile_protection, "method 'onClick'");
        this.juvenileProtectionView = findRequiredView8;
        findRequiredView8.setOnClickListener(new JuvenileProtectionClickListener(this, systemSettingActivity));
        View findRequiredView9 = Utils.findRequiredView(view, R.id.ll_account_safe, "method 'onClick'");
        this.accountSafeView = findRequiredView9;
        findRequiredView9.setOnClickListener(new AccountSafeClickListener(this, systemSettingActivity));
        View findRequiredView10 = Utils.findRequiredView(view, R.id.ll_new_message_setting, "method 'onClick'");
        this.newMessageSettingView = findRequiredView10;
        findRequiredView10.setOnClickListener(new NewMessageSettingClickListener(this, systemSettingActivity));
        View findRequiredView11 = Utils.findRequiredView(view, R.id.ll_chat_income_setting, "method 'onClick'");
        this.chatIncomeSettingView = findRequiredView11;
        findRequiredView11.setOnClickListener(new ChatIncomeSettingClickListener(this, systemSettingActivity));
        View findRequiredView12 = Utils.findRequiredView(view, R.id.ll_privacy_setting, "method 'onClick'");
        this.privacySettingView = findRequiredView12;
        findRequiredView12.setOnClickListener(new PrivacySettingClickListener(this, systemSettingActivity));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SystemSettingActivity systemSettingActivity = this.target;
        if (systemSettingActivity != null) {
            // The target is nulled first, so a second unbind() throws.
            this.target = null;
            // Once these fields are null, code that runs after unbind, such as the cache-clear
            // callback, must check them before use.
            systemSettingActivity.mCacheSizeTv = null;
            systemSettingActivity.mOnlinePlayerFilterTv = null;
            systemSettingActivity.mVgHiderPermission = null;
            systemSettingActivity.mDeviderHiderPermission = null;
            systemSettingActivity.mSbHiderPermission = null;
            // Every stored view gets its listener removed, so none of them keeps the activity
            // referenced.
            this.onlinePlayerFilterView.setOnClickListener(null);
            this.onlinePlayerFilterView = null;
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.accountView.setOnClickListener(null);
            this.accountView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.realNameAuthView.setOnClickListener(null);
            this.realNameAuthView = null;
            this.blackListView.setOnClickListener(null);
            this.blackListView = null;
            this.juvenileProtectionView.setOnClickListener(null);
            this.juvenileProtectionView = null;
            this.accountSafeView.setOnClickListener(null);
            this.accountSafeView = null;
            this.newMessageSettingView.setOnClickListener(null);
            this.newMessageSettingView = null;
            this.chatIncomeSettingView.setOnClickListener(null);
            this.chatIncomeSettingView = null;
            this.privacySettingView.setOnClickListener(null);
            this.privacySettingView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
