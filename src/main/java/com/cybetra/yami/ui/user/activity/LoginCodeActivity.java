/*
 * Drives a phone-and-SMS-code login screen that also offers WeChat and QQ sign-in, with a
 * privacy-consent gate in front of every login path. Clicks funnel through onClick into
 * checkPrivacyAndRun, which shows PrivacyDialog until consent is stored in Hawk and then
 * dispatches an int type in loginByType (0 send code, 1 phone login, 2 WeChat, 3 QQ, -1 consent
 * only). The presenter reports back through showResult, showError, showLoginSuccess,
 * showLoginError and showWxLogin, and a WeChat code arrives through the WX_LOGIN event handled by
 * wxlogin. The fields phone, code and lastPhone are shared between the click handlers and these
 * callbacks.
 */
package com.cybetra.yami.ui.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.f_2;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.niudataplus.NiuDataPlusSdk;
import com.cybetra.yami.R;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ActivityUtils;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.PrefUtils;
import com.cybetra.yami.common.utils.QqLoginHelper;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.verify.SendCodeRequester;
import com.cybetra.yami.ui.user.contract.LoginContract;
import com.cybetra.yami.presenter.LoginCodePresenter;
import com.cybetra.yami.ui.app.ActivityStack;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.home.utils.ParserSvga;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.InputHelper;
import com.cybetra.yami.ui.user.utils.UserHelper;
import com.cybetra.yami.ui.user.view.PrivacyDialog;
import com.cybetra.yami.ui.user.view.ThirdLoginPopup;
import com.cybetra.yami.ui.user.widget.ClearEditText;
import com.cybetra.yami.ui.user.widget.CountDownTextView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the view for both the login contract and SendCodeRequester, and as the ThirdLoginPopup
 * callback target, so the presenter, the code requester and the popup all call back into methods
 * of this activity.
 */
public class LoginCodeActivity extends BaseActivity<LoginCodePresenter> implements LoginContract.LoginView, SendCodeRequester.SendCodeView, ThirdLoginPopup.ThirdLoginCallback {
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * 点击back键返回时间
     */
    private long lastBackPressTime;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.ll_code)
    RelativeLayout mLlCode;
    @BindView(R.id.login_phone_et)
    ClearEditText mLoginPhoneEt;
    @BindView(R.id.phone_login_tv)
    Button mPhoneLoginTv;
    @BindView(R.id.send_code_tv)
    CountDownTextView mSendCodeTv;
    @BindView(com.cyveno.littlesweet.R.id.svg_view)
    SVGAImageView svgView;

    /**
     * Created lazily on the first loadBackgroundSvga call and reused after that.
     */
    private ParserSvga mCloudStartUpAnim;

    /**
     * These overlays sit over the code and phone inputs until consent is stored; tapping either
     * one routes to checkPrivacyAndRun(-1), and accepting the dialog hides both.
     */
    @BindView(R.id.view_cover_code)
    View viewCoverCode;
    @BindView(R.id.view_cover_phone)
    View viewCoverPhone;

    //微信API
    private IWXAPI wxApi;
    //微信openId
    String openid;
    //微信昵称
    String nickname;
    //微信头像地址
    String headImgUrl;

    /**
     * Phone number of the previous code request; showResult and showError compare it with phone to
     * track a first request apart from a re-request.
     */
    private String lastPhone;
    /**
     * Set from the inputs by sendVerifyCode and the login click, then read by loginByType and the
     * send-code callbacks.
     */
    String phone;
    String code;

    /**
     * Toggled only by the iv_check checkbox and not persisted, so every new instance starts
     * unchecked; sending a code, phone login, WeChat and QQ all stop with a toast until it is
     * ticked.
     */
    private boolean agreePrivacy = false;

    /**
     * The extra is read back by handleArguments into pageTag, which onBackPressed compares with
     * "oauth_page".
     */
    public static void start(Context context, String pageTag) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        intent.putExtra("extra_source_page", pageTag);
        context.startActivity(intent);
    }

    /**
     * The context is cast to FragmentActivity in order to finish it, so the caller must be such an
     * activity or a ClassCastException follows after the new screen has already been started.
     */
    public static void relaunch(Context context) {
        context.startActivity(new Intent(context, LoginCodeActivity.class));
        ((FragmentActivity)context).finish();
    }

    /**
     * 显示协议提示
     * @param context
     */
    private void showAgreementTip(Context context) {
        ToastUtils.showToast("请先勾选同意《用户协议》和《隐私政策》");
    }

    /**
     * 控制登录按钮状态-----手机验证码登录
     */
    private void refreshLoginState() {
        // Spaces are removed before counting, so "138 0013 8000" counts as 11 characters.
        String phoneNum = Objects.requireNonNull(mLoginPhoneEt.getText()).toString().replaceAll(" ", "");
        String codeNum = mCodeEt.getText().toString().trim();
        boolean enable;
        // The code row stays GONE until showResult reveals it; until then 11 phone characters
        // alone enable the button, afterwards the code must also have at least 4 characters.
        if (mLlCode.getVisibility() == View.GONE) {
            enable = phoneNum.length() == 11;
        } else {
            enable = phoneNum.length() == 11 && codeNum.length() >= 4;
        }
        setLoginButtonEnabled(enable);
    }

    /**
     * 控制登录按钮状态----手机号与验证码登录
     */
    private void refreshLoginStateWithCode() {
        // Unlike refreshLoginState it ignores the code row's visibility and always requires both
        // an 11-character phone and a code of at least 4 characters.
        String phoneNum = Objects.requireNonNull(mLoginPhoneEt.getText()).toString().replaceAll(" ", "");
        String codeNum = mCodeEt.getText().toString().trim();
        setLoginButtonEnabled(phoneNum.length() == 11 && codeNum.length() >= 4);
    }

    private void loadBackgroundSvga() {
        if (mCloudStartUpAnim == null) {
            mCloudStartUpAnim = new ParserSvga(activityContext);
        }
        mCloudStartUpAnim.playFromName("svga/bg_login.svga", svgView);
    }

    private void initQqSdk() {
        QqLoginHelper.init(this, "YOUR_QQ_APP_ID");
        QqLoginHelper.setAuthEnabled(this, true);
        QqLoginHelper.setLoginListener(new LoginCodeQqLoginListener(this));
    }

    /**
     * Consent is stored under PRIVACY_DIALOG_IS_CONFIRM_CLICKED, so the dialog appears only until
     * it is accepted once; accepting runs the pending action and hides both overlays, while
     * refusing records the refusal only when a network is available and then closes this screen.
     */
    private void checkPrivacyAndRun(final int type) {
        if (!Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false)) {
            // 未选择协议
            new PrivacyDialog(LoginCodeActivity.this, dialog -> {
                dialog.dismiss();
                Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);
                loginByType(type);
                viewCoverPhone.setVisibility(View.GONE);
                viewCoverCode.setVisibility(View.GONE);
            }, dialog -> {
                dialog.dismiss();
                // 点击不同意或者取消关闭App
                if (ConnectivityUtils.isNetworkAvailable(LoginCodeActivity.this)) {
                    // 记录拒绝的信息
                    Hawk.put("PRIVACY_DIALOG_IS_CANCEL_CLICKED", true);
                }

                finish();
            }).show();
        } else {
            loginByType(type);
        }
    }

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * NiuDataPlusSdk.init runs on every call, including type -1, for which nothing else happens;
     * any type outside 0 to 3 behaves the same way.
     */
    private void loginByType(final int type) {
        NiuDataPlusSdk.init(App.getInstance());
        if (type == 0) {
            sendVerifyCode();
        } else if (type == 1) {
            if (!agreePrivacy) {
                showAgreementTip(activityContext);
                return;
            }
            // Uses the phone and code captured by the phone_login_tv click just before the consent
            // check; showWxLogin calls the same method with "2" and the openid instead.
            presenter.loginWithCode(phone, code, "5", "");
        } else if (type == 2) {
            onWechatLogin();
        } else if (type == 3) {
            onQqLogin();
        }
    }

    /**
     * Rereads the phone field instead of relying on phone, and stores the cleaned value in phone
     * so showResult and showError can compare it with lastPhone.
     */
    private void sendVerifyCode() {
        if (!agreePrivacy) {
            showAgreementTip(activityContext);
            return;
        }
        phone = mLoginPhoneEt.getText().toString().trim().replace(" ", "");
        if (InputHelper.isValidPhone(phone)) {
            // The outcome comes back through the SendCodeView callbacks on this activity.
            new SendCodeRequester(this, presenter).requestCode(phone, "1");
        } else {
            ToastUtils.showToast("请输入正确的手机号");
        }
    }

    /**
     * Half opacity marks the disabled state alongside setEnabled.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            mPhoneLoginTv.setAlpha(1.0f);
        } else {
            mPhoneLoginTv.setAlpha(0.5f);
        }
        mPhoneLoginTv.setEnabled(enabled);
    }

    @Override
    public void onQqLogin() {
        // QQ login first asks for storage permissions; the QQ SDK is initialised and its listener
        // attached only once getStoragePermissions reports a grant.
        if (!DensityUtils.isQqInstalled(this)) {
            com.quatatec.lib_component_common.util.ToastUtils.showToast(f_2.e() + "提示:您未安装手机QQ");
            return;
        }
        getStoragePermissions();
    }

    @Override
    public void onWechatLogin() {
        // Asks for snsapi_userinfo scope; wxlogin receives the resulting code when a WX_LOGIN
        // event is posted.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
        } else {
            com.quatatec.lib_component_common.util.ToastUtils.showToast(f_2.e() + "提示:您未安装微信");
        }
    }

    // 初始化界面
    @Override
    public void initView3() {
        setStatusBarVisibility(View.GONE);

        clearBackgrounds();

        // Attached before requestAuthCode so the presenter has a view to report to.
        presenter.attachView(this);

        loadBackgroundSvga();
        presenter.requestAuthCode();
        // 设置TextWatch
        InputHelper.addFirstWatcher(activityContext, mLoginPhoneEt, (sequence, first, middle, last) -> refreshLoginState());
        InputHelper.addSecondWatcher(activityContext, mCodeEt, (sequence, first, middle, last) -> refreshLoginStateWithCode());
        // 设置TextWatch限制
        mLoginPhoneEt.setFilters(InputHelper.createLengthFilters(13));
        mCodeEt.setFilters(InputHelper.createPasswordFilters());
        // The button starts disabled and the watchers set above enable it as the input becomes
        // valid.
        setLoginButtonEnabled(false);
        registerWxApi();

        // Without stored consent the overlays block direct input, so the first tap on either field
        // raises the consent dialog.
        if (!Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false)) {
            //显示遮罩
            viewCoverCode.setVisibility(View.VISIBLE);
            viewCoverPhone.setVisibility(View.VISIBLE);
        } else {
            viewCoverCode.setVisibility(View.GONE);
            viewCoverPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 渠道不含指定标识时先检查隐私协议
     */
    @Override
    public void initPresenter() {
        // On channels whose name does not contain DeviceUtils.brand the consent dialog is shown at
        // startup with type -1, so accepting it only removes the overlays.
        String channel = DeviceUtils.getChannelDirect(activityContext);
        if (!channel.contains(DeviceUtils.brand)) {
            checkPrivacyAndRun(-1);
        }
    }

    /**
     * 发送验证码失败
     *
     * @param errorMsg
     * @param errorCode
     */

    @Override
    public void showError(String errorMsg, int errorCode) {
        // The error code goes through the same switch as login errors; then the failure is tracked
        // as a re-request when phone equals lastPhone, otherwise as a first request, so two
        // failures for the same number log get_code then reget_code.
        showLoginError("phone_code", errorMsg, errorCode);

        if (ObjectsCompat.equals(lastPhone, phone)) {
            JSONObject staticsObj = new JSONObject();
            // JSONObject.put throws only for a null key or a non-finite number, neither possible
            // here, so the empty catch still lets the event be sent.
            try {
                staticsObj.put("code_result", "code_failed");
            } catch (JSONException e) {
            }
            EventTracker.trackClick("reget_code_auth_code_click", "点击重新获取验证码",
                    "startup_page", "phone_auth_code_page", staticsObj);
        } else {
            JSONObject staticsObj = new JSONObject();
            try {
                staticsObj.put("code_result", "code_failed");
            } catch (JSONException e) {
            }
            EventTracker.trackClick("get_code_auth_code_click", "点击获取验证码",
                    "startup_page", "phone_auth_code_page", staticsObj);
        }
        // Updated after tracking so the next callback compares against this request.
        lastPhone = phone;
    }

    // 判断权限集合
    public boolean requestPermissionIfNeeded(String permission, int req) {
        // Returns true only when the permission is already granted; otherwise it starts an
        // asynchronous request and returns false, and the answer arrives in
        // onRequestPermissionsResult under the same request code.
        int hasPermission = ContextCompat.checkSelfPermission(activityContext, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, req);
            return false;
        }
        return true;
    }

    // 客服
    public void createLoadingPage() {
        // Dials the number stored under SP_KEFU_MOBILE with ACTION_CALL; request code 10111 makes
        // onRequestPermissionsResult call this method again once CALL_PHONE is granted.
        if (requestPermissionIfNeeded(Manifest.permission.CALL_PHONE, 10111)) {
            //有权限，拨号
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri uri = Uri.parse("tel:" + PrefUtils.get(this, "SP_KEFU_MOBILE", ""));
            intent.setData(uri);
            startActivity(intent);
        }
    }

    //获取存储权限
    public void getStoragePermissions() {
        // RxPermissions.request emits one combined boolean that is true only if both permissions
        // are granted; a denial posts bus message type 3 instead of a toast.
        final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(PERMISSIONS)
                .subscribe(granted -> {
                    if (granted) {
                        initQqSdk();
                    } else {
                        EventBusUtils.sendMessageWithObject(3, "请允许存储权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to QqLoginHelper regardless of request code.
        QqLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 物理返回键、
     * 用户快速点击两次应用程序退出
     */

    @Override
    public void onBackPressed() {
        // Plain back applies when the channel check fails or the screen was opened from
        // oauth_page; otherwise two presses within 2000 ms finish every stacked activity and exit,
        // so presses at 0 and 1500 ms exit while presses at 0 and 2500 ms only show the toast
        // again.
        if (!DeviceUtils.isChannelEnabled(this) || "oauth_page".equals(pageTag)) {
            super.onBackPressed();
            return;
        }

        // 物理返回键点击两次退出
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 2000) {
            ActivityStack.getInstance().finishAll();
            ActivityUtils.exitApp();
        } else {
            com.quatatec.lib_component_common.util.ToastUtils.showToast("再按一次退出应用程序");
            // Stored only on the press that shows the toast, so the window is measured from that
            // press.
            lastBackPressTime = currentTime;
        }

    }

    @OnClick({R.id.phone_login_tv, R.id.send_code_tv, R.id.user_secret_tv, R.id.user_argument_tv, R.id.iv_wechat, R.id.iv_qq, R.id.btn_back, R.id.view_cover_code, R.id.view_cover_phone, R.id.iv_check})
    public void onClick(View view) {
        // 快速点击拦截
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.phone_login_tv://手机登录
                // phone and code are captured here for loginByType(1) to use after the consent
                // check.
                phone = Objects.requireNonNull(mLoginPhoneEt.getText()).toString().trim().replace(" ", "");
                code = mCodeEt.getText().toString().trim();
                //登录之前先退出登录
                UserSession.logout();
                // The logout above runs before validation, so even a rejected attempt clears the
                // current session.
                if (!InputHelper.isValidPhone(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // Requires exactly 4 characters, narrower than the at-least-4 rule that enables
                // the button, so a 5-character code enables the button but is rejected here.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtils.showToast("请输入正确的验证码");
                    return;
                }
                checkPrivacyAndRun(1);
                break;

            case R.id.send_code_tv://获取验证码
                ClickUtils.hideKeyboard(activity);
                checkPrivacyAndRun(0);
                break;
            case R.id.user_argument_tv://注册协议
                // Without a network the bundled HTML copy in assets is opened instead.
                if (ConnectivityUtils.isNetworkAvailable(activityContext)) {
                    AppRouter.route(view.getContext(), ApiUrls.userAgreementWebUrl);
                } else {
                    AppRouter.route(view.getContext(), "file:///android_asset/protocol/user_xy.html");
                }
                break;
            case R.id.user_secret_tv://隐私协议
                if (ConnectivityUtils.isNetworkAvailable(activityContext)) {
                    AppRouter.route(view.getContext(), ApiUrls.privacyWebUrl);
                } else {
                    AppRouter.route(view.getContext(), "file:///android_asset/protocol/privacy_xy.html");
                }
                break;
            case R.id.iv_wechat://微信
                if (ClickUtils.isFastClick()) return;
                UserSession.logout();
                // For WeChat and QQ the checkbox is checked before the consent dialog, whereas
                // sending a code and phone login check it inside sendVerifyCode and loginByType
                // after the dialog.
                if (!agreePrivacy) {
                    showAgreementTip(activityContext);
                    return;
                }

                checkPrivacyAndRun(2);

                break;

            case R.id.iv_qq://QQ
                if (ClickUtils.isFastClick()) return;
                UserSession.logout();
                if (!agreePrivacy) {
                    showAgreementTip(activityContext);
                    return;
                }
                checkPrivacyAndRun(3);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.view_cover_code:
            case R.id.view_cover_phone:
                // Type -1 performs no login, so tapping an overlay only raises the consent dialog.
                checkPrivacyAndRun(-1);
                break;
            case R.id.iv_check:
                // An analytics event is recorded only when the checkbox is switched on.
                agreePrivacy = !agreePrivacy;
                if (agreePrivacy) {
                    ivCheck.setImageResource(R.drawable.icon_oauth_check_on);
                    //勾选事件
                    EventTracker.trackCustom("agree_privacy",
                            "勾选底部隐私协议土司展示", "startup_page", "phone_auth_code_page");
                } else {
                    ivCheck.setImageResource(R.drawable.icon_oauth_check_off);
                }
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "destory_login_code_activity_result")
    public void onDestoryLoginCodeActivityEvent(String result) {
        // Finishes only for the string "true" and only while not already finishing or destroyed,
        // so repeated events do nothing.
        if ("true".equals(result) && !isDestroyed() && !isFinishing()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the countdown stop listener and cancels the countdown before the activity is torn
        // down.
        if (mSendCodeTv != null) {
            mSendCodeTv.setOnCountDownStopListeners(null);
            mSendCodeTv.cancelCountDown();
        }
        if (svgView != null) {
            svgView.e();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPageEnd("phone_auth_code_view_page", "浏览手机号验证码登录页面",
                "startup_page", "phone_auth_code_page");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10111 from createLoadingPage is handled; an empty grantResults counts
        // as a denial.
        if (requestCode == 10111) {
            //请求权限失败
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                com.quatatec.lib_component_common.util.ToastUtils.showToast("请允许拨号权限后再试");
            } else {
                createLoadingPage();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen whenever it resumes with a logged-in session.
        if (UserSession.isLoggedIn()) {
            finish();
        }

        EventTracker.trackPageStart("phone_auth_code_view_page", "浏览手机号验证码登录页面", "phone_auth_code_page");
    }

    @Subscriber(tag = "WX_LOGIN")
    public void wxlogin(String code) {
        presenter.loginByThirdParty(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Defaults to empty so onBackPressed never compares against null.
        pageTag = bundle.getString("extra_source_page", "");
    }


    /**
     * Saves and tags the user, refreshes session and medal info, then branches on customerStatus:
     * 0 opens UserEditActivity with 1 and the nickname without finishing this screen, while any
     * other value opens MainActivity, finishes and posts the start and login events.
     */
    @Override
    public void showLoginSuccess(User user) {
        //保存用户信息
        if (user != null) {
            LogUtils.logInfo(user.uid);
            //设置用户uid
            EventTracker.setUserId2(user.uid);
            UserSession.saveUser(user);
        }
        UserSession.refreshUserInfo();
        EventBusUtils.postEventWithObject("ON_REFRESH_MEDAL_INFO", "refresh_medal_info");

        if (ObjectsCompat.equals(Objects.requireNonNull(user).customerStatus, 0)) {
            UserEditActivity.start(activityContext, 1, user.nickName, "phone_auth_code_page");
        } else {
            //跳转到主页
            startActivity(new Intent(this, MainActivity.class));
            finish();
            EventBusUtils.postEventWithObject("EVENT_START_BEAT", "start_tag");
            EventBusUtils.postEventWithObject("EVENT_LOGIN_IN", UserSession.getCurrentUser());
        }

    }


    @Override
    public void showLoginError(String pageId, String msg, int code) {

        // 402 embeds msg with spaces removed as red text inside a restriction notice with the
        // support number; 403, 405 and 406 toast a non-empty msg; 2015 and 2016 show a fixed
        // device dialog; 2013 and 2018 show msg under a login-limit title; 404 and non-empty 410
        // show msg as HTML in the contact dialog; any other code toasts msg as is.
        switch (code) {
            case 402:
                showContactDialog(Html.fromHtml("因您违反平台规则，您的账号在<font color=\"#FF2F31\">" + msg.replace(" ", "") + "<font/>前限制登录，如有疑问，请拨打客服电话："
                        + PrefUtils.get(this, "SP_KEFU_MOBILE", "") + "进行咨询。"));
                break;
            case 403:
            case 405:
            case 406:
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                break;
            case 2015:
            case 2016:
                Context context = activityContext;
                if (context != null) {
                    DialogUtils.INSTANCE.alertMsgBtnOneDialog(context, context.getString(R.string.device_exception), this.activityContext.getString(R.string.device_exception_details), this.activityContext.getString(R.string.known), null);

                }
                break;

            case 2013:
            case 2018:
                context = activityContext;
                if (context != null) {
                    DialogUtils.INSTANCE.alertMsgBtnOneDialog(context, context.getString(R.string.login_limit), msg, this.activityContext.getString(R.string.known), null);
                }
                break;
            case 404:
                showContactDialog(Html.fromHtml(msg.replace(" ", "")));
                break;
            case 410:
                if (!TextUtils.isEmpty(msg)) {
                    showContactDialog(Html.fromHtml(msg));
                }
                break;
            default:
                com.quatatec.lib_component_common.util.ToastUtils.showToast(msg);
                break;
        }
    }

    // 公用弹框
    private void showContactDialog(Spanned msg) {
        // Shared by the 402, 404 and 410 branches of showLoginError.
        UserHelper.showContactDialog(activityContext, msg, new LoginCodeCallback(this));
    }

    /**
     * Clears the code, disables login, reveals the code row and starts the resend countdown;
     * revealing the row switches refreshLoginState to its stricter rule that also needs a code.
     */
    @Override
    public void showResult(SendCodeRequester.SendCodeResult result) {
        //重置
        mCodeEt.setText("");
        setLoginButtonEnabled(false);
        mLlCode.setVisibility(View.VISIBLE);

        mSendCodeTv.startCountDown();
        mCodeEt.requestFocus();

        // Same first-request versus re-request split as showError, with code_success as the
        // result.
        if (ObjectsCompat.equals(lastPhone, phone)) {
            JSONObject staticsObj = new JSONObject();
            try {
                staticsObj.put("code_result", "code_success");
            } catch (JSONException e) {
            }
            EventTracker.trackClick("reget_code_auth_code_click", "点击重新获取验证码", "startup_page", "phone_auth_code_page", staticsObj);
        } else {
            JSONObject staticsObj = new JSONObject();
            try {
                staticsObj.put("code_result", "code_success");
            } catch (JSONException e) {
            }
            EventTracker.trackClick("get_code_auth_code_click", "点击获取验证码", "startup_page", "phone_auth_code_page", staticsObj);
        }
        lastPhone = phone;
    }

    @Override
    public void showWxLogin(LoginWxBean wxBean) {
        // The profile fields are kept on the activity, but only openid is passed on to
        // loginWithCode, with "2" and an empty phone and code.
        openid = wxBean.getOpenid();
        nickname = wxBean.getNickname();
        headImgUrl = wxBean.getHeadimgurl();

        presenter.loginWithCode("", "", "2", openid);
    }
}
