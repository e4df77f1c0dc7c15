/*
 * Follows server status codes. loadData asks for the status, and showSecurityLevel either shows
 * step 1 or opens phone binding or SMS verification and closes. On success, step 1's result swaps
 * in step 2. Step 2's callback loads the verified info, and showRealNameInfo opens the result
 * page.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.presenter.RealNamePresenter;
import com.cybetra.yami.ui.user.bean.BindPhoneStatusBean;
import com.cybetra.yami.ui.user.bean.RealNameInfoBean;
import com.cybetra.yami.ui.user.bean.RealNameStatusCode;
import com.cybetra.yami.ui.user.contract.AccountSecurityContract;
import com.cybetra.yami.ui.user.fragment.RealNameStep1Fragment;
import com.cybetra.yami.ui.user.fragment.RealNameStep2Fragment;
import com.quatatec.lib_component_common.util.ToastUtils;

import kotlin.Unit;

/**
 * Real-name (ID) verification: the server's audit check first (it may send the user to bind or
 * verify the phone), then name + ID number (step 1), the waiting dots (step 2) and the result page.
 */
public class RealNameActivity extends BaseActivity<RealNamePresenter> implements AccountSecurityContract.View {
    /** 200 once the verification has passed. */
    public int authStatus;
    /** Time of the passed verification (server timestamp). */
    public long realNameInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        findViewById(R.id.iv_close).setOnClickListener(new FinishWithDrawClickListener(this));
    }

    @Override
    public void loadData() {
        presenter.checkStatus();
    }

    @Override
    public void showSecurityLevel(int code) {
        // Any code other than these three leaves the container empty.
        if (code == RealNameStatusCode.SUCCESSED) {
            RealNameStep1Fragment step1 = new RealNameStep1Fragment();
            // The entered name and ID number are not used here; only the result, reason and time
            // are.
            step1.setCallback((result, reason, realName, idCard, time) -> {
                onVerifyResult(result, reason, time);
                return Unit.INSTANCE;
            });
            showStep(step1);
        } else if (code == RealNameStatusCode.GOTO_BIND_PHONE) {
            BindPhoneActivity.Companion.start(this);
            // Finishing removes this screen, so going back from phone binding does not land on an
            // empty page.
            finish();
        } else if (code == RealNameStatusCode.GOTO_SMS_VERIFY) {
            Intent intent = new Intent(this, VerifyPhoneActivity.class);
            intent.putExtra(VerifyPhoneActivity.BIZ_TYPE_KEY, VerifyPhoneActivity.BIZ_TYPE_REAL_NAME);
            startActivity(intent);
            finish();
        }
    }

    private void onVerifyResult(int result, String reason, long time) {
        if (result != RealNameStatusCode.SUCCESSED) {
            // On failure the reason is shown and step 1 stays on screen for another try.
            ToastUtils.showToast(reason);
            return;
        }
        authStatus = result;
        realNameInfo = time;
        ShowRealNameSuccessTask.INSTANCE.run();
        RealNameStep2Fragment step2 = new RealNameStep2Fragment();
        step2.setCallback(() -> {
            presenter.loadRealNameInfo();
            return Unit.INSTANCE;
        });
        showStep(step2);
    }

    private void showStep(Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after state was saved, but the swap is
        // lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void showBindPhoneStatus(BindPhoneStatusBean status) {
    }

    @Override
    public void showRealNameInfo(RealNameInfoBean info) {
        Intent intent = new Intent(this, RealNameSuccessActivity.class);
        intent.putExtra(RealNameSuccessActivity.Companion.getEXTRA_KEY(), info);
        startActivity(intent);
        // Finishing here means going back from the result page does not return to step 2.
        finish();
    }
}
