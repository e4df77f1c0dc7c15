/*
 * Binds SystemSettingActivity's views and click listeners and clears them in unbind. The
 * constructor finds each required view under a root view, the window's decor view by default, and
 * fills five display fields in the activity. It registers a separate listener object, each built
 * from this binding and the activity, on each of twelve clickable rows. unbind nulls those fields,
 * detaches every listener and may run only once.
 */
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

public class SystemSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to the bound activity and nulled by the first unbind, which is how a repeated unbind is
     * detected.
     */
    private SystemSettingActivity target;
    /**
     * Each clickable row is kept only in this binding, not in the activity, so unbind has a
     * reference to detach its listener from.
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
        // With no root given the window's decor view is searched, so the activity's content must
        // already be set when this runs.
        this(systemSettingActivity, systemSettingActivity.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity systemSettingActivity, View view) {
        this.target = systemSettingActivity;
        // Required lookups throw when the id is missing from the inflated layout, with the quoted
        // description in the message, so every id here must be present in the activity's layout or
        // binding fails.
        systemSettingActivity.mCacheSizeTv = Utils.findRequiredViewAsType(view, R.id.tv_clear_size, "field 'mCacheSizeTv'", TextView.class);
        systemSettingActivity.mOnlinePlayerFilterTv = Utils.findRequiredViewAsType(view, R.id.tv_online_player_fillter, "field 'mOnlinePlayerFilterTv'", TextView.class);
        systemSettingActivity.mVgHiderPermission = Utils.findRequiredViewAsType(view, R.id.ll_hider_permission, "field 'mVgHiderPermission'", ViewGroup.class);
        systemSettingActivity.mDeviderHiderPermission = Utils.findRequiredView(view, R.id.view_devider_hider_permission, "field 'mDeviderHiderPermission'");
        systemSettingActivity.mSbHiderPermission = Utils.findRequiredViewAsType(view, R.id.sb_hider_permission, "field 'mSbHiderPermission'", SwitchButton.class);
        // These descriptions name only the method because the rows have no field in the activity;
        // onClick is the handler the activity declares for them.
        this.onlinePlayerFilterView = Utils.findRequiredView(view, R.id.ll_online_player_fillter, "method 'onClick'");
        this.onlinePlayerFilterView.setOnClickListener(new SystemSettingClickListener(this, systemSettingActivity));
        this.logoutView = Utils.findRequiredView(view, R.id.tv_out, "method 'onClick'");
        this.logoutView.setOnClickListener(new LogoutClickListener(this, systemSettingActivity));
        this.aboutView = Utils.findRequiredView(view, R.id.ll_about, "method 'onClick'");
        this.aboutView.setOnClickListener(new AboutClickListener(this, systemSettingActivity));
        // ll_account is looked up through com.cyveno.littlesweet.R rather than the app's own R, so
        // the id must exist in that package's resources.
        this.accountView = Utils.findRequiredView(view, com.cyveno.littlesweet.R.id.ll_account, "method 'onClick'");
        this.accountView.setOnClickListener(new AccountClickListener(this, systemSettingActivity));
        this.clearView = Utils.findRequiredView(view, R.id.ll_clear, "method 'onClick'");
        this.clearView.setOnClickListener(new ClearCacheClickListener(this, systemSettingActivity));
        this.realNameAuthView = Utils.findRequiredView(view, R.id.ll_real_name_auth, "method 'onClick'");
        this.realNameAuthView.setOnClickListener(new RealNameAuthClickListener(this, systemSettingActivity));
        this.blackListView = Utils.findRequiredView(view, R.id.black_list_ly, "method 'onClick'");
        this.blackListView.setOnClickListener(new BlackListClickListener(this, systemSettingActivity));
        this.juvenileProtectionView = Utils.findRequiredView(view, R.id.ll_juvenile_protection, "method 'onClick'");
        this.juvenileProtectionView.setOnClickListener(new JuvenileProtectionClickListener(this, systemSettingActivity));
        this.accountSafeView = Utils.findRequiredView(view, R.id.ll_account_safe, "method 'onClick'");
        this.accountSafeView.setOnClickListener(new AccountSafeClickListener(this, systemSettingActivity));
        this.newMessageSettingView = Utils.findRequiredView(view, R.id.ll_new_message_setting, "method 'onClick'");
        this.newMessageSettingView.setOnClickListener(new NewMessageSettingClickListener(this, systemSettingActivity));
        this.chatIncomeSettingView = Utils.findRequiredView(view, R.id.ll_chat_income_setting, "method 'onClick'");
        this.chatIncomeSettingView.setOnClickListener(new ChatIncomeSettingClickListener(this, systemSettingActivity));
        this.privacySettingView = Utils.findRequiredView(view, R.id.ll_privacy_setting, "method 'onClick'");
        this.privacySettingView.setOnClickListener(new PrivacySettingClickListener(this, systemSettingActivity));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SystemSettingActivity systemSettingActivity = this.target;
        if (systemSettingActivity != null) {
            // Clearing target first means a second call sees null and throws IllegalStateException
            // instead of clearing again.
            this.target = null;
            // After this the activity holds no views; its cache-clear callback checks mCacheSizeTv
            // for null before using it.
            systemSettingActivity.mCacheSizeTv = null;
            systemSettingActivity.mOnlinePlayerFilterTv = null;
            systemSettingActivity.mVgHiderPermission = null;
            systemSettingActivity.mDeviderHiderPermission = null;
            systemSettingActivity.mSbHiderPermission = null;
            // Each listener is detached before the view reference is dropped, so the views stop
            // holding listener objects that reference this binding and the activity.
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
