/*
 * Second bind-phone screen. start passes the phone number in the intent, and initPresenter reads
 * it back, shows it, and wires the code input, resend and submit controls to listener classes. The
 * resend countdown starts at once because the code was already sent on the previous screen.
 * showSendCodeError closes this screen and posts FINISH_BIND_PHONE_ACTIVITY for the earlier
 * screen.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.presenter.PhoneLoginPresenter;
import com.cybetra.yami.ui.user.contract.BindPhoneSendCodeContract;
import com.cybetra.yami.ui.user.widget.CountDownTextView;
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;

/**
 * Second step of binding a phone: the SMS code sent to the number chosen in BindPhoneActivity is
 * typed in and the phone is bound with it.
 */
public class BindPhoneSendCodeActivity extends BaseActivity<PhoneLoginPresenter> implements BindPhoneSendCodeContract.View {
    /**
     * Intent key shared by start and initPresenter; if the two used different keys, phone would
     * arrive as null.
     */
    private static final String EXTRA_PHONE = "extra_phone";

    public String phone;
    public boolean isCodeComplete;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, BindPhoneSendCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_send_code;
    }

    @Override
    public void initPresenter() {
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        presenter.setView(this);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        ((VerificationCodeEditText) findViewById(R.id.vcet_code)).setOnVerificationCodeChangedListener(new CodeTextWatcher(this));
        // tv_resend is the same view that showCountdown casts to CountDownTextView, so it must
        // keep that type in the layout.
        findViewById(R.id.tv_resend).setOnClickListener(new ResendCodeClickListener(this));
        findViewById(R.id.iv_submit).setOnClickListener(new SubmitCodeClickListener(this));
        // BindPhoneActivity has already sent the code.
        showCountdown();
    }

    @Override
    public void showCountdown() {
        ((CountDownTextView) findViewById(R.id.tv_resend)).startCountDown();
    }

    /** Called once the phone is bound: both bind screens close. */
    @Override
    public void showSendCodeError(String message) {
        ToastUtils.showToast(getString(R.string.bind_phone_success));
        EventBusUtils.postEventWithObject("FINISH_BIND_PHONE_ACTIVITY", 1);
        finish();
    }
}
