/*
 * Singleton that drives the one-key login page and its alternatives (WeChat, QQ and another phone
 * number), and that also serves as the view for the network-side login presenter. initWithActivity
 * must run first: it stores the activity weakly, joins the event bus, creates the inner presenter
 * and registers with WeChat. reset undoes the bus and presenter steps. buildOneKeyLoginView
 * configures the SDK page and wires its buttons to checkPrivacyThenLogin, which asks for privacy
 * consent until it has been given once and then dispatches by login type in handleLoginResult.
 * Outcomes return through showLoginSuccess and showLoginFailure, and QQ and WeChat results arrive
 * as bus events.
 */
package com.cybetra.yami.ui.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;

import com.google.gson.Gson;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.quatatec.niudataplus.NiuDataPlus;
import com.cybetra.yami.R;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.PrefUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.OneKeyLoginContract;
import com.cybetra.yami.ui.app.ActivityHolder;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.user.bean.OneKeyLoginResult;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.UserHelper;
import com.cybetra.yami.ui.user.view.PrivacyDialog;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OneKeyLoginPresenter implements OneKeyLoginContract.OneKeyLoginView {

    /**
     * Held weakly so that the singleton does not keep a closed activity alive. get() returns null
     * once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Network-side presenter that has the same simple name. attachPresenter creates it, and it
     * reports back through this object's view methods.
     */
    private com.cybetra.yami.presenter.OneKeyLoginPresenter loginPresenter;
    /**
     * Last logged-in user. initWithActivity clears it and showLoginSuccess sets it.
     */
    private User user;
    /**
     * Created by showAgreement and dismissed by showOneKeyDone.
     */
    private LoadingDialogHelper progressDialog;
    /**
     * Set by buildOneKeyLoginView and told when QQ or other-number login is chosen.
     */
    private LoginActionCallback callback;
    /**
     * The page context from buildOneKeyLoginView. onUserLoggedIn finishes it when a new user goes
     * to the profile editor.
     */
    private Context context;

    /**
     * Created by registerWeChat during initWithActivity. sendWeChatAuth needs it to be set.
     */
    private IWXAPI wxApi;


    /**
     * Dispatches by type. 1 is the one-key phone result: on result code 1000 the data JSON is
     * parsed into OneKeyLoginResult and submitted, and any other code takes the else branch. 2
     * (WeChat) and 3 (QQ) require protocolChecked to be non-zero. 4 opens the code-login screen.
     * Any other type, such as -1 from initWithActivity or 6 from setProtocolChecked, only reaches
     * the NiuDataPlus setup.
     */
    private void handleLoginResult(Context context, int type, int result, String data) {
        NiuDataPlus.init(App.getInstance());
        if (type == 1) {//手机号
            if (result == 1000) {
                OneKeyLoginResult loginResult = new Gson().fromJson(data, OneKeyLoginResult.class);
                OneKeyLoginPresenter.getInstance().submitOneKeyLogin(loginResult);
            } else {
                com.chuanglan.shanyan_sdk.a_2.b().a();
            }
            // Whatever the result code, the context is finished one second later on the main
            // thread. It is cast to Activity, so any other kind of Context would throw here.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (context != null) {
                    LogUtils.d("", "---=====");
                    ((Activity) context).finish();
                }
            }, 1000);
        } else if (type == 2) {//微信
            // protocolChecked stays 0 until setProtocolChecked stores another value, and reset
            // returns it to 0.
            if (protocolChecked == 0) {
                ToastUtils.show(activityRef.get().getString(R.string.please_check_protocol));
            } else {
                //自动打开微信登录
                sendWeChatAuth();
            }
        } else if (type == 3) {//qq
            if (protocolChecked == 0) {
                ToastUtils.show(activityRef.get().getString(R.string.please_check_protocol));
            } else {
                if (callback != null) {
                    callback.onQqLoginRequested();
                }
                // Once consent is given, QQLoginActivity starts. QqLoginCallback then posts
                // QQ_LOGIN_SUCESS with the OpenID, which qqloginSuccess handles.
                Intent intent = new Intent();
                intent.setClass(activityRef.get(), QQLoginActivity.class);
                activityRef.get().startActivity(intent);
            }
        } else if (type == 4) {//其他号码登录
            openOtherLogin(false);
            EventTracker.trackClick("login_phone_auth_code_click", "点击使用其他号码登录", "oauth_page", "oauth_page");
            // callback is read when the delayed task runs, one second after the code-login screen
            // opens, so whatever callback is set at that moment is the one notified.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (callback != null) {
                    callback.onPhoneLoginRequested();
                }
            }, 1000);
        }
    }


    // 静态内部类实现单例
    private static class SingletonHolder {
        /**
         * The holder idiom creates the instance lazily and thread-safely the first time
         * getInstance is called.
         */
        private static final OneKeyLoginPresenter INSTANCE = new OneKeyLoginPresenter();
    }

    public static OneKeyLoginPresenter getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Dials the support number stored under SP_KEFU_MOBILE. If CALL_PHONE is not yet granted,
     * checkPermission requests it with code 10111 and nothing is dialed on this call.
     */
    final void callCustomerService() {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (checkPermission(Manifest.permission.CALL_PHONE, 10111)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("" + PrefUtils.getString(activity, "SP_KEFU_MOBILE", "")));
            activity.startActivity(intent);
        }
    }

    private void registerWeChat() {

        wxApi = WXAPIFactory.createWXAPI(activityRef.get(), "", true);
        wxApi.registerApp("");
    }


    private OneKeyLoginPresenter() {
        // 私有化构造方法，防止直接实例化
    }

    /**
     * Later methods rely on activityRef, loginPresenter and wxApi, so this must run first. Unless
     * the channel name contains DeviceUtils.brand, it runs the privacy check with type -1 straight
     * away. That shows the consent dialog if consent has not yet been given, and otherwise only
     * reaches the NiuDataPlus setup.
     */
    public void initWithActivity(Activity activity) {
        this.user = null;
        activityRef = new WeakReference<>(activity);
        OneKeyLoginPresenter.getInstance().registerEventBus();
        OneKeyLoginPresenter.getInstance().attachPresenter();
        String channel = DeviceUtils.getChannelDirect(activity);
        if (!channel.contains(DeviceUtils.brand)) {
            checkPrivacyThenLogin(activity, -1);
        }
        registerWeChat();
    }

    public void attachPresenter() {
        // Each call builds a new inner presenter. detachPresenter calls onDestroy on it but keeps
        // the reference.
        this.loginPresenter = new com.cybetra.yami.presenter.OneKeyLoginPresenter();
        this.loginPresenter.attachView(this);
    }

    public void detachPresenter() {
        if (this.loginPresenter != null) {
            this.loginPresenter.onDestroy();
        }
    }


    /**
     * With true, it relaunches the code-login screen and makes the same SDK call as the close
     * button. With false, it only starts the screen tagged with the oauth_page source. It does
     * nothing when ActivityHolder has no current activity.
     */
    private static void openOtherLogin(boolean isLogin) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity != null) {
            if (isLogin) {
                LoginCodeActivity.relaunch(activity);
                com.chuanglan.shanyan_sdk.a_2.b().a();
            } else {
                LogUtils.d("", "其他登录方式");
                LoginCodeActivity.start(activity, "oauth_page");
            }
        }
    }


    // 一键登录页中QQ登录与其他号码登录的回调
    public interface LoginActionCallback {
        void onQqLoginRequested();

        void onPhoneLoginRequested();
    }

    /**
     * Counterpart of initWithActivity: it clears the consent flag, leaves the event bus and
     * destroys the inner presenter. wxApi and activityRef are left as they are.
     */
    public void reset() {
        protocolChecked = 0;
        OneKeyLoginPresenter.getInstance().unregisterEventBus();
        OneKeyLoginPresenter.getInstance().detachPresenter();
    }

    public void trackOAuthPageView() {
        EventTracker.trackView("oauth_view_page", "浏览一键登录页面", "startup_page", "oauth_page");
    }

    public void trackOAuthPageViewNoSource() {
        EventTracker.trackView("oauth_view_page", "浏览一键登录页面", "oauth_page");
    }


    /**
     * 微信登录
     */
    public void sendWeChatAuth() {
        // 发送请求
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests the user's profile authorization from WeChat.
        req.scope = "snsapi_userinfo";
        // Sends the request only when WeChat is installed, and shows a toast otherwise. wxApi must
        // already exist from registerWeChat.
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
        } else {
            ToastUtils.show(com.blankj.utilcode.util.f_2.e() + "");
        }
    }

    @Override
    public void showOneKeyDone() {
        // The loading dialog from showAgreement is dismissed only while ActivityHolder reports a
        // current activity.
        if (ActivityHolder.getInstance().getActivity() != null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The login, close and register events all end in the same SDK call that the custom close
     * button makes.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void onEvent(User user) {
        com.chuanglan.shanyan_sdk.a_2.b().a();
    }

    @Subscriber(tag = "EVENT_CLOSE_ONE_KEY_LOGIN")
    public void onOneKeyCloseEvent(String nu) {
        com.chuanglan.shanyan_sdk.a_2.b().a();
    }

    @Subscriber(tag = "EVENT_REGISTER_IN")
    public void onRegisterEvent(User user) {
        com.chuanglan.shanyan_sdk.a_2.b().a();
    }

    @Subscriber(tag = "QQ_LOGIN_SUCESS")
    public void qqloginSuccess(String userInfo) {
        // QQ logins are sent to the server as type "1" with the OpenID posted by QqLoginCallback.
        loginPresenter.loginWithToken("1", "", userInfo);
    }

    @Subscriber(tag = "WX_LOGIN")
    public void wxlogin(String userInfo) {
        loginPresenter.loginWithWechatCode(userInfo);
    }

    private void showHtmlDialog(Spanned string) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        // Uses the current activity from ActivityHolder rather than activityRef, and hands this
        // presenter to the dialog's callback.
        UserHelper.showContactDialog(activity, string, new ConfirmCancelCallback(this));
    }

    /**
     * 权限有没有，没有时申请
     *
     * @param permission  权限
     * @param requestCode 请求码
     */
    private boolean checkPermission(String permission, int requestCode) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        int checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }


    @Override
    public void showLoginSuccess(User data) {
        this.user = data;
        // 处理用户登录成功后的逻辑
        onUserLoggedIn(user);
    }


    @Override
    public void showLoginFailure(String errorMsg, int code) {
        // Chooses the reaction by server code: 404 shows the message as HTML, and 402 builds a ban
        // notice. 2013/2018 show a login-limit dialog and 2015/2016 a device-exception dialog,
        // both with one button. Any other code becomes a toast. For 404 and 402, spaces are
        // removed first, so "a b" becomes "ab".
        if (code == 404) {
            String msg = errorMsg.replace(" ", "");
            showHtmlDialog(Html.fromHtml(msg));
        } else if (code == 402) {
            Activity activity = ActivityHolder.getInstance().getActivity();
            String newMsg = errorMsg.replace(" ", "");
            String nuber = PrefUtils.getString(activity, "SP_KEFU_MOBILE", "");
            String tips = "因您违反平台规则，您的账号在";
            // For 402, the stripped message is placed in red inside the restriction sentence,
            // followed by the support number read from SP_KEFU_MOBILE.
            String msdg = tips + "<font color=\"#FF2F31\">" + newMsg + "<font/>" + "前限制登录，如有疑问，请拨打客服电话：" + nuber + "";
            showHtmlDialog(Html.fromHtml(msdg));
        } else if (code == 2013 || code == 2018) {
            // The dialog is skipped when the weakly held activity has been collected.
            if (this.activityRef.get() != null) {
                DialogUtils.INSTANCE
                        .alertMsgBtnOneDialog(this.activityRef.get(),
                                this.activityRef.get().getString(R.string.login_limit),
                                errorMsg,
                                this.activityRef.get().getString(R.string.known),
                                null);
            }
        } else if (code == 2015 || code == 2016) {//登录异常
            if (this.activityRef.get() != null) {
                DialogUtils.INSTANCE.alertMsgBtnOneDialog(this.activityRef.get(), this.activityRef.get().getString(R.string.device_exception), this.activityRef.get().getString(R.string.device_exception_details), this.activityRef.get().getString(R.string.known), null);
            }
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    /**
     * attachPresenter must have run, otherwise loginPresenter is null.
     */
    public void submitOneKeyLogin(OneKeyLoginResult loginResult) {
        loginPresenter.onLoginResult(loginResult);
    }


    @Override
    public String getRequestTag() {
        return null;
    }

    /**
     * Creates and shows the loading dialog that showOneKeyDone later dismisses, replacing any
     * earlier one in the field. isChecked is passed to LoadingDialogHelper.
     */
    @Override
    public void showAgreement(String str, boolean isChecked) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity != null) {
            progressDialog = new LoadingDialogHelper(activity, isChecked);
            progressDialog.show();
        }
    }


    public void onPhoneNumberResult(String str, String phoneNumber) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Sets the tracking ids and saves the session, then routes by customerStatus. A status of 0
     * opens the profile editor with mode 1 and the nickname, then finishes both the current
     * activity and the stored page context. Any other status opens MainActivity on the home tab
     * and posts the login and heartbeat events. The refresh at the end runs in every case, even
     * when user is null.
     */
    private void onUserLoggedIn(User user) {
        // 处理用户登录成功后的逻辑
        //埋点统计
        if (user != null) {
            EventTracker.setUserId(user.uid);
            EventTracker.setUserId2(user.uid);

        }
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (user != null) {
            UserSession.saveUser(user);

            // ObjectsCompat.equals means a null status does not throw. A null status is treated as
            // not 0 and falls to the main-screen branch.
            if (activity != null && ObjectsCompat.equals(user.customerStatus, 0)) {
                UserEditActivity.start(activity, 1, user.nickName, "oauth_page");
                LogUtils.d("", "---=====");
                activity.finish();
                if (this.context != null) {
                    LogUtils.d("", "---=====");
                    ((Activity) this.context).finish();
                }
            } else if (activity != null) {
                Intent new_intent = new Intent(activity, MainActivity.class);
                new_intent.putExtra("extra_jump_tab_home", "1");
                activity.startActivity(new_intent);

                LogUtils.d("", "---=====");
                activity.finish();
                // This object's own onEvent also handles EVENT_LOGIN_IN, so while it is
                // registered, posting the event here also triggers that SDK call.
                EventBusUtils.postEventWithObject("EVENT_LOGIN_IN", UserSession.getCurrentUser());
                EventBusUtils.postEventWithObject("EVENT_START_BEAT", "start_tag");

            }
        }
        UserSession.refreshUserInfo();
    }

    /**
     * Consent flag: 0 means not agreed. WeChat and QQ logins are refused with a toast while it is
     * 0.
     */
    private int protocolChecked = 0;

    public void checkPrivacyThenLogin(Context context, int position) {
        checkPrivacyThenHandle(context, position, 0, "");
    }

    /**
     * Stores the flag and then runs the privacy check with type 6. Since 6 matches no branch in
     * handleLoginResult, this only shows the consent dialog if consent was never given, or
     * otherwise reaches the NiuDataPlus setup. A value of 1 is also tracked as agreement.
     */
    public void setProtocolChecked(int i) {
        this.protocolChecked = i;
        checkPrivacyThenLogin((Context) null, 6);
        if (this.protocolChecked == 1)
            EventTracker.trackEvent("agree_privacy", "", "startup_page", "oauth_page");
    }

    /**
     * The Hawk key PRIVACY_DIALOG_IS_CONFIRM_CLICKED gates every login path. Until it is true, a
     * privacy dialog is shown: confirming stores the key and continues with the same arguments,
     * while cancelling finishes the activity. Once the key is stored, later calls go straight to
     * handleLoginResult.
     */
    public void checkPrivacyThenHandle(Context context, int loginType, int i, String s) {
        if (!Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false)) {
            PrivacyDialog loginDialog = new PrivacyDialog(activityRef.get(),
                    mDialog -> {
                        mDialog.dismiss();
                        Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);
                        handleLoginResult(context, loginType, i, s);
                    }, mDialog -> {
                mDialog.dismiss();
                // The cancel choice is recorded only when a network connection is available.
                if (ConnectivityUtils.isConnected(activityRef.get())) {
                    Hawk.put("PRIVACY_DIALOG_IS_CANCEL_CLICKED", true);
                }
                activityRef.get().finish();
            });
            loginDialog.show();
        } else {
            handleLoginResult(context, loginType, i, s);
        }
    }

    @Override
    public void showWxLogin(LoginWxBean loginBean) {
        // WeChat accounts log in with type "2" and their OpenID, whereas QQ uses "1".
        loginPresenter.loginWithToken("2", "", loginBean.getOpenid());
    }

    /**
     * Stores con and callback, which handleLoginResult and onUserLoggedIn use later, so they act
     * on the most recently built page. It then lays out a close button, a view positioned from the
     * screen width, WeChat and QQ buttons and an other-number link, and passes them to the SDK
     * configuration builder.
     */
    public com.chuanglan.shanyan_sdk.e.d_2 buildOneKeyLoginView(Context con, LoginActionCallback callback) {
        this.context = con;
        this.callback = callback;
        // Screen width minus 195 dp. On a 360 dp screen at density 1 this is 165 px, so the view
        // below gets a right margin of 165 / 2 + 123 = 82 + 123 = 205 px.
        int width = DensityUtils.getScreenWidth(con) - DensityUtils.dp2px(con,
                195);

        LogUtils.i("ShanYan result1= " + width);

        Drawable phoneColor = ContextCompat.getDrawable(con, R.drawable.ic_login_onkey_btn_bg);
        Drawable beCheckBg = ContextCompat.getDrawable(con, R.drawable.icon_oauth_check_on);
        Drawable nonCheckBg = ContextCompat.getDrawable(con, R.drawable.icon_oauth_check_off);
        LayoutInflater inflater = LayoutInflater.from(con);
        FrameLayout closeFramlayout = (FrameLayout) inflater.inflate(R.layout.view_onekey_login_close, null);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeFramlayout.setLayoutParams(closeLayoutParams);
        // The close button is hidden when DeviceUtils.isChannelEnabled returns true for this
        // context.
        if (DeviceUtils.isChannelEnabled(con)) {
            closeFramlayout.setVisibility(View.GONE);
        } else {
            closeFramlayout.setVisibility(View.VISIBLE);
        }

        FrameLayout proFramlayout = (FrameLayout) inflater.inflate(R.layout.view_onekey_login_benji, null);
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.setMargins(0, DensityUtils.dp2px(con, 366), width / 2 + DensityUtils.dp2px(con, 123), 0);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        proFramlayout.setLayoutParams(logoLayoutParams);

        //微信QQ登录布局
        RelativeLayout bodyBottomLayout = (RelativeLayout) inflater.inflate(R.layout.view_onekey_login_platform, null);
        RelativeLayout.LayoutParams bodyBottomLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyBottomLayoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(110));
        bodyBottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bodyBottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bodyBottomLayout.setLayoutParams(bodyBottomLayoutParams);
        TextView iv_wechat = bodyBottomLayout.findViewById(R.id.iv_wechat);
        iv_wechat.setOnClickListener(v -> {
            // ClickUtils.isFastClick drops rapid repeat taps. Each button then runs the privacy
            // check with type 2 for WeChat or 3 for QQ.
            if (ClickUtils.isFastClick()) return;
            checkPrivacyThenLogin(con, 2);
        });
        bodyBottomLayout.findViewById(R.id.iv_qq).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            checkPrivacyThenLogin(con, 3);
        });

        RelativeLayout otherLogin = (RelativeLayout) inflater.inflate(R.layout.view_onekey_login_other_platform, null);
        RelativeLayout.LayoutParams layoutParamsUncheck = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsUncheck.setMargins(0, DensityUtils.dpToPx(400), 0, 0);
        layoutParamsUncheck.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsUncheck.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        otherLogin.setLayoutParams(layoutParamsUncheck);
        TextView otherText = otherLogin.findViewById(R.id.otherText);
        otherText.setOnClickListener(new CashClickListener(this, con));

        // The two agreement links use ApiUrls.userAgreementWebUrl and ApiUrls.privacyWebUrl. The
        // prompt for an unchecked agreement reuses please_check_protocol, the same string as the
        // WeChat and QQ checks.
        com.chuanglan.shanyan_sdk.e.d_2 shanYanXmlListener = new com.chuanglan.shanyan_sdk.e.d_2.a_2()
                .a(true)
                .a(ContextCompat.getDrawable(con, R.color.transparent))
                .D(true)
                .i(true)
                .z(Color.BLACK)
                .x(262).A(33).c("").c(phoneColor).d(319).g(316).a(50)
                .b("", ApiUrls.userAgreementWebUrl)
                .a(0xFF9A9A9A, 0xFF3769B8).N(12)
                .d("", ApiUrls.privacyWebUrl).J(44)
                .a("", "", "", "", "")
                .X(0xFFC8C8C8).U(17).Y(13).B(false).c(false).v(false)
                .g(nonCheckBg).b(beCheckBg).e(true).d(false).e(false)
                .c(0, 0).b(18, 18).a(10, 10, 10, 10)
                .e(con.getString(R.string.please_check_protocol))
                .a(closeFramlayout, false, false, (mcontext, view) -> {
                    // The custom close button makes the same SDK call as the login, close and
                    // register events.
                    com.chuanglan.shanyan_sdk.a_2.b().a();
                })
                .a(bodyBottomLayout, false, false, null)
                .a(otherLogin, false, false, null)
                .a();

        return shanYanXmlListener;
    }
}
