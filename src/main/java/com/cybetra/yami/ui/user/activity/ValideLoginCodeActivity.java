/*
 * Runs the SMS code step of phone login. It reads the phone number from the launching intent and
 * requests a code on start and on each tap of the resend button. Each successful request disables
 * that button while a one-second countdown runs. Results arrive through the VerificationCode
 * callback methods, and the presenter's login result goes to onLoginResult, which stores the user
 * and opens either profile editing or the main screen. countDownSubscription is shared by the
 * countdown, resetGetCodeButton and onDestroy, and lastSentPhone marks whether an earlier send has
 * finished, so only repeat sends are logged.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.c.e_2;
import com.quatatec.lib_component_common.util.EventBusPoster;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.mvp.user.contract.LoginContract;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.common.utils.StatisticsUtils;
import com.cybetra.yami.common.utils.UserUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.statusbar.StatusBarUtils;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.common.VerificationCode;
import com.cybetra.yami.ui.user.presenter.LoginCodePresenter;
import com.cybetra.yami.ui.user.utils.FormatUtils;
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ValideLoginCodeActivity extends BaseActivity<LoginCodePresenter> implements LoginContract.View2, VerificationCode.Callback {

    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.et_code)
    VerificationCodeEditText mCodeEt;
    @BindView(R.id.tv_guide)
    TextView mGuideTv;
    @BindView(R.id.tv_get_code)
    TextView mGetCode;
    /**
     * Holds the running countdown ticker: startCountDown replaces it on every successful send, and
     * resetGetCodeButton and onDestroy cancel it.
     */
    private Subscription countDownSubscription;
    /**
     * Set from the "phone" extra that start() puts on the intent; it is used to request codes and
     * to fill the guide text.
     */
    String phone;
    /**
     * Stays empty until the first send finishes (success or failure), then holds phone; a
     * non-empty value marks the current send as a repeat, and only repeats are logged as retrieve
     * clicks.
     */
    private String lastSentPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_valide_login_code;
    }

    /**
     * Stops any live countdown and re-enables the button with the resend text and accent colour;
     * the null check covers calls made after unbind has cleared the bound views.
     */
    final void resetGetCodeButton() {
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        if (mGetCode == null) {
            return;
        }
        mGetCode.setText("重新发送");
        mGetCode.setTextColor(getResources().getColor(R.color.color_407FE2));
        mGetCode.setEnabled(true);
    }

    private void sendVerificationCode() {
        // A new VerificationCode is built for each send, with this activity as its callback and
        // the shared presenter; "1" is passed through unchanged.
        VerificationCode mVerificationCode = new VerificationCode(this, mPresenter);
        mVerificationCode.obtainCode(phone, "1");
    }

    private void startCountDown(int second) {
        mGetCode.setEnabled(false);
        mGetCode.setTextColor(getResources().getColor(R.color.color_6E6B6B));
        // interval(0, 1 s) emits its first tick at once and then one per second on the main
        // thread, so CountDownAction, given the starting seconds (for example 59), can update
        // views directly.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()).subscribe(new CountDownAction(this, second));
    }

    @Override
    public void initPresenter() {
        setTitleBarVisibility(View.GONE);
        applyImmersiveStatusBar();
        mPresenter.attachView(this);
        phone = getIntent().getStringExtra("phone");

        // The back button's top margin becomes the status-bar height plus 10 dp so it sits below
        // the immersive status bar; this is skipped when the params are not margin params.
        if (!(mBackTv.getLayoutParams() == null || !(mBackTv
            .getLayoutParams() instanceof ViewGroup.MarginLayoutParams))) {
            ((ViewGroup.MarginLayoutParams) mBackTv.getLayoutParams())
                .topMargin = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(10);
        }
        mCodeEt.setOnVerificationCodeChangedListener(new VerificationCodeChangeListener(this));
        // Focus and e_2.b run 500 ms later instead of at once; onCodeError repeats the same block.
        mCodeEt.postDelayed(() -> {
            mCodeEt.requestFocus();
            e_2.b(this, mCodeEt);
        }, 500);
        mGuideTv.setText("验证码已发送至 " + FormatUtils.formatPhone(phone));
        // The first code is requested here, so a code goes out as soon as the page opens.
        sendVerificationCode();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResendCode(String mobile, int nationCode) {
        // Hands the failure to the presenter with the "phone_code" tag; the stats event below logs
        // "code_failed" only when an earlier send has already finished.
        mPresenter.handleCodeFailure("phone_code", mobile, nationCode);
        if (!TextUtils.isEmpty(lastSentPhone)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code_result", "code_failed");
            } catch (JSONException ignored) {
            }
            StatisticsUtils.trackClickWithExtra("short_term_verification_page_retrieve_verification_code_click",
                "短信验证页面重新获取验证码点击", "mobile_phone_number_filling_page", "short_term_verification_page",
                jsonObject);
        }
        lastSentPhone = phone;
    }

    @Override
    public void onWxLogin(LoginWxBean loginWxBean) {

    }

    @Override
    public void showError(String message) {

    }

    @OnClick({R.id.tv_back, R.id.tv_get_code})
    public void onClick(View v) {
        // Drops rapid repeat taps, in addition to the debouncing listener the binding installs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                // The back click is logged after finish() has been requested; finishing is not
                // immediate, so the call still runs.
                StatisticsUtils
                    .trackClick("short_term_verification_page_return_click", "短信验证页面返回按钮点击",
                    "mobile_phone_number_filling_page", "short_term_verification_page");
                break;
            case R.id.tv_get_code:
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the EVENT_LOGIN_IN post that onLoginResult makes, and closes this page; eventCode
     * is not read.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void onEvent(int eventCode) {
        // 退出登录页面
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.trackPageEnd("short_term_verification_page_view_page", "浏览短信验证页面",
            "mobile_phone_number_filling_page",
            "short_term_verification_page");
        // e_2.a runs only when the page is really closing rather than on every pause, and only if
        // a window exists.
        if (isFinishing() && getWindow() != null) {
            e_2.a(this, getWindow().getDecorView());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.trackPageStart("short_term_verification_page_view_page", "浏览短信验证页面",
            "short_term_verification_page");
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before super.onDestroy so no later tick reaches
        // CountDownAction.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginResult(final User user, String phone) {
        // Ids are saved whenever a user arrives, even when a null customerId below turns the
        // result into a network-error toast.
        if (user != null) {
            UserSession.setUid(user.uid);
            StatisticsUtils.setUserId(user.uid);
            UserUtils.saveUser(user);
        }
        if (user == null || user.customerId == null) {
            ToastUtils.show("网络异常，请重试!");
            return;
        }
        UserUtils.onLoginSuccess();
        // customerStatus 0 opens UserEditActivity with this call's phone and profile; any other
        // value, including null, opens MainActivity. requireNonNull cannot fail here because a
        // null user has already returned.
        if (ObjectsCompat.equals(
            Objects.requireNonNull(user).customerStatus,
            Integer.valueOf(0))) {
            UserEditActivity.Companion.start(
                mContext, phone, user.headUrl, user.nickName, "phone_auth_code_page");
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // After finishing, EVENT_LOGIN_IN is posted with 0; onEvent receives it too.
            EventBusPoster.post("EVENT_START_BEAT", "start_tag");
            EventBusPoster.post("EVENT_LOGIN_IN", Integer.valueOf(0));
        }
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ValideLoginCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    @Override
    public void onCodeObtained(VerificationCode.ObtainCodeResult result) {
        // The "sent" toast shows only when expireTime is exactly 59; any other value still clears
        // the input and starts the countdown.
        if (result.expireTime == 59) {
            ToastUtils.show("验证码已发送");
        }
        mCodeEt.setText("");
        mGetCode.setVisibility(View.VISIBLE);
        // Blanks the button text so the countdown starting next supplies the label.
        mGetCode.setText(null);
        startCountDown(result.expireTime);
        if (!TextUtils.isEmpty(lastSentPhone)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code_result", "code_success");
            } catch (JSONException ignored) {
            }
            StatisticsUtils.trackClickWithExtra("short_term_verification_page_retrieve_verification_code_click",
                "短信验证页面重新获取验证码点击", "mobile_phone_number_filling_page", "short_term_verification_page",
                jsonObject);
        }
        lastSentPhone = phone;
    }

    @Override
    public void onCodeError(int errorCode, String message) {
        // After an error, focus and e_2.b are re-applied to the code field with the same 500 ms
        // delay used at start.
        mCodeEt.postDelayed(() -> {
            mCodeEt.requestFocus();
            e_2.b(this, mCodeEt);
        }, 500);
    }
}
