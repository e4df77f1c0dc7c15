/*
 * Sends a verification code to the session user's phone and checks the code the user types. Setup
 * in initPresenter builds a subtitle with the masked number and immediately requests a code
 * through SendCodeRequester. The request result arrives in showResult, which starts a one-second
 * countdown on the get-code button. Submitting a four-character code calls the presenter, and
 * onVerifyResult finishes the screen on success, opening RealNameActivity first when the biz type
 * is "3". resetGetCodeButton and onDestroy both cancel the shared countdown subscription.
 */
package com.cybetra.yami.ui.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.StringUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.bean.RefreshWithDrawExtraData;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.verify.SendCodeRequester;
import com.cybetra.yami.ui.user.contract.VerifyPhoneContract;
import com.cybetra.yami.presenter.PhoneVerifyPresenter;
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import keyboard.util.KeyboardUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VerifyPhoneActivity extends BaseActivity<PhoneVerifyPresenter> implements VerifyPhoneContract.View, SendCodeRequester.SendCodeView {

    public static final String BIZ_TYPE_KEY = "bizType";

    /**
     * Biz type for which a successful check goes on to RealNameActivity.
     */
    public static final String BIZ_TYPE_REAL_NAME = "3";

    /**
     * Taken from UserSession during setup and used both to send the code and to verify it.
     */
    String phoneNumber;

    private String bizType;

    @BindView(R.id.pw_et)
    VerificationCodeEditText mVerificationCodeEditText;

    @BindView(R.id.tv_sub_des)
    TextView mSubDes;

    @BindView(R.id.tv_get_code)
    TextView mGetCode;

    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    /**
     * Holds the live countdown; resetGetCodeButton cancels it.
     */
    private Subscription countdownSubscription;


    @Override
    public void initView3() {
        mPresenter.setView(this);
        setStatusBarVisibility(View.VISIBLE);
    }

    @Override
    public void initPresenter() {
        bizType = getIntent().getStringExtra(BIZ_TYPE_KEY);
        if (TextUtils.isEmpty(bizType)) {
        }
        this.phoneNumber = UserSession.getPhone();
        SpanUtils builder = new SpanUtils();
        builder.a("验证码发送至你手机 ").g(getResources().getColor(R.color.color_C8C8C8));
        builder.a(StringUtils.maskPhone(phoneNumber)).g(getResources().getColor(R.color.color_788194));
        mSubDes.setText(builder.b());
        mIvSubmit.setEnabled(false);
        mVerificationCodeEditText.setOnVerificationCodeChangedListener(new VerifyPhoneCodeWatcher(this));
        // A code is requested as soon as the screen is set up, without waiting for a tap.
        requestVerifyCode();
    }

    @Override
    public void showError(String msg, int errorCode) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onVerifyResult(boolean success) {
        // A false result leaves the screen open, and this method shows nothing for it.
        if(success){
            if(ObjectsCompat.equals(bizType,BIZ_TYPE_REAL_NAME)){
                openActivity(RealNameActivity.class);
            }
            // Posted after any successful check, real-name or not, before the screen closes.
            EventBusUtils.postEventWithObject("REFRESH_WITH_DRAW_WEB_PAGE_STATUS",new RefreshWithDrawExtraData("2233", 0L));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone_layout;
    }

    @OnClick({R.id.tv_get_code, R.id.iv_submit})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                ClickUtils.hideKeyboard(activity);
                requestVerifyCode();
                break;
            case R.id.iv_submit:
                // Spaces are stripped before the length check, so "12 34" becomes "1234" and
                // passes, while "123" shows the invalid-code toast.
                String s = Objects.requireNonNull(mVerificationCodeEditText.getText()).toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(s) || s.length() != 4) {
                    ToastUtils.showToast("请输入正确的验证码");
                } else {
                    mPresenter.verifyPhone(phoneNumber, s, bizType);
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops main-thread ticks from touching this destroyed screen's views.
        resetGetCodeButton();
        //清除定时任务
    }

    /**
     * Unsubscribes only a live subscription, so repeated calls are harmless. The mGetCode null
     * check covers calls made after the views were unbound.
     */
    final void resetGetCodeButton() {
        if ((countdownSubscription != null) && (!countdownSubscription.isUnsubscribed())) {
            countdownSubscription.unsubscribe();
        }
        if (mGetCode == null) {
            return;
        }
        mGetCode.setText("重新获取验证码");
        mGetCode.setTextColor(getResources().getColor(R.color.color_3769B8));
        mGetCode.setEnabled(true);
    }

    private void requestVerifyCode() {
        // Creates a new requester for each request, with this activity as its view and the shared
        // presenter.
        SendCodeRequester requestTask = new SendCodeRequester(VerifyPhoneActivity.this, mPresenter);
        requestTask.requestCode(phoneNumber, bizType);

    }

    @Override
    public void showResult(SendCodeRequester.SendCodeResult result) {
        mGetCode.setVisibility(View.VISIBLE);
        // Clears the button text and starts the countdown from result.interval, then raises the
        // keyboard on the code field.
        mGetCode.setText(null);

        startCountdown(result.interval);
        KeyboardUtils.showSoftInput(mVerificationCodeEditText);
    }

    /**
     * interval(0, 1, SECONDS) emits its first tick immediately and then one per second on the main
     * thread, and VerifyPhoneCountdownSubscriber receives timesLimit. The button stays disabled
     * until resetGetCodeButton re-enables it.
     */
    private void startCountdown(int timesLimit) {
        mGetCode.setEnabled(false);
        mGetCode.setTextColor(getResources().getColor(R.color.color_fe6767));
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new VerifyPhoneCountdownSubscriber(this, timesLimit));

    }


}
