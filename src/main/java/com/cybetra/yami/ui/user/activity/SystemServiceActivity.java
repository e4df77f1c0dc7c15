/*
 * Customer-service screen: it shows the service number saved under the preference key
 * "SP_KEFU_MOBILE" and routes taps on its entries by view id. The call entry first requests
 * CALL_PHONE, then shows a confirmation dialog whose primary button starts the call through
 * createLoadingPage. The other entries open FeedBackActivity or KeFuActivity, or a help page
 * through AppRouter.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.PrefUtils;
import com.cybetra.yami.common.widget.dialog.PromptDialog;

public class SystemServiceActivity extends BaseActivity {
    public static final int CALL_PERMISSION_REQUEST_CODE = 10111;

    @BindView(R.id.ll_call)
    LinearLayout llCall;

    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedBack;

    @BindView(R.id.ll_issue)
    LinearLayout llIssue;

    @BindView(R.id.tv_kefu_mobile)
    TextView mTvKefuMobile;

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void countTime(long time) {
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_system_service;
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void initView3() {
    }

    @Override // com.cybetra.yami.common.base.BaseActivity
    public void initPresenter() {
        this.mTvKefuMobile.setText(PrefUtils.getString(this, "SP_KEFU_MOBILE", ""));
    }

    /** Dials the customer service number stored in the preferences. */
    public void createLoadingPage() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        // The number is read fresh from preferences at call time; with nothing saved the URI is
        // just "tel:".
        intent.setData(Uri.parse("tel:" + PrefUtils.getString(this, "SP_KEFU_MOBILE", "")));
        // Starting an ACTION_CALL intent needs the CALL_PHONE permission, which removeLoadingPage
        // requests before the dialog that leads here is shown.
        startActivity(intent);
    }

    /** Requests the call permission, then offers to dial the customer service number. */
    public void removeLoadingPage() {
        // RxPermissions emits one boolean for the single requested permission; true means granted,
        // including when it was granted earlier.
        new RxPermissions(this).request("android.permission.CALL_PHONE").subscribe(granted -> {
            if (granted) {
                // The dialog body shows the number itself, so the user sees what will be dialled
                // before pressing the primary button; the secondary button only dismisses.
                PromptDialog.with(this.activityContext).setCancelable(true).setContent(PrefUtils.getString(this, "SP_KEFU_MOBILE", ""), R.color.color_262626, R.dimen.dimen_15sp).setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_15dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setContentGravity(17).setPrimaryButtonStyle(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white).setPrimaryButton("呼叫", (dialog, which) -> {
                    createLoadingPage();
                    dialog.dismiss();
                }).setSecondaryButtonStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF).setSecondaryButton("取消", (dialog, which) -> dialog.dismiss()).build().show();
            } else {
                // On denial a message with code 3 and a prompt text is posted through
                // EventBusUtils instead of showing the dialog.
                EventBusUtils.sendMessageWithObject(3, "请允许拨号权限");
            }
        });
    }

    @OnClick({2131296962, 2131296968, 2131296947, 2131297185})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                removeLoadingPage();
                return;
            case R.id.ll_feed_back:
                openActivity(FeedBackActivity.class);
                return;
            case R.id.ll_issue:
                // The help page address is built from the router scheme and host plus
                // EnvironmentSwitcher.h5BaseUrl, read at click time, so it follows whatever base
                // URL that field holds then.
                AppRouter.route(view.getContext(), IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + EnvironmentSwitcher.h5BaseUrl + "/app/help/helpIndex&can_go_back=1&is_show_kefu=1");
                return;
            case R.id.online_service_ly:
                openActivity(KeFuActivity.class);
                return;
            default:
                return;
        }
    }
}
