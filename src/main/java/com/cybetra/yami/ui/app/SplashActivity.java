/*
 * Runs the launch screen. On the first onResume it shows the privacy dialog unless a confirm is
 * stored; once the user confirms, it runs initData, which queues the config, session and switch
 * tasks on SerialExecutor and schedules an idle-time preload. The switch task either goes straight
 * on or asks for the phone-state permission. navigateNext then starts a countdown when a splash ad
 * is stored, or else heads for the main or login screen. Every route into MainActivity goes
 * through launchWithPush, which copies scheme and push extras from the launching intent and
 * finishes this screen.
 */
package com.cybetra.yami.ui.app;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.risk.config.SerialExecutor;
import com.cybetra.yami.presenter.PublicIpFetcher;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.PrefUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.preload.IdlePreloader;
import com.cybetra.yami.common.widget.statusbar.StatusBarUtils;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.SessionCheckCallback;
import com.cybetra.yami.ui.user.view.PrivacyDialog;
import com.cybetra.yami.ui.msg.plugins.media.callkit.ChatNotificationHelper;

import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动入口
 */

public class SplashActivity extends AppCompatActivity {
    private RxPermissions permissions;
    TextView skipView;
    private ImageView adImage;
    private ConstraintLayout rootLayout;
    private CountDownTimer countDownTimer;
    private BannerBean adBanner;
    private LifecycleSubscriber requestManager;
    /**
     * Cleared before it is refilled, so a second initData call does not queue the tasks twice.
     */
    private ArrayList<Runnable> startupTasks = new ArrayList<>();
    /**
     * Set on the first onResume, so the privacy check and startup run once and not on every return
     * to the foreground.
     */
    private boolean startupChecked;


    //统计启动图持续时间
    private long startTime;

    /**
     * 禁用隐藏的API的警告
     */
    private void disableHiddenApiWarning() {
        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            // ignore
        }
        try {
            Class<?> vmRuntimeClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = vmRuntimeClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object vmRuntime = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = vmRuntimeClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(vmRuntime, true);
        } catch (Exception e) {
            // ignore
        }
    }

    private void checkUserSession() {
        // A stored user with a session id is checked with the server, a stored user without one is
        // logged out, and with no stored user neither happens.
        User customer = UserSession.getCurrentUser();
        if (customer != null) {
            if (!TextUtils.isEmpty(customer.loginSessionId)) {
                requestManager.bindUntilDestroy(
                    ApiClient.getOrderApi().checkNewUser(),
                    new SessionCheckCallback());
            } else {
                UserSession.logout();
            }
        }
        // The server-time request is sent in every case, logged in or not.
        requestManager.bindUntilDestroy(
            ApiClient.getChannelApi().getServerTime(),
            new ServerTimeCallback(this));
    }

    private void fetchAppConfig() {
        requestManager.bindUntilDestroy(
            ApiClient.getOrderApi().getAppConfig(),
            new AppConfigCallback(this));
        // The public-IP fetch is queued on SerialExecutor rather than bound through requestManager
        // like the config request.
        SerialExecutor.getInstance().execute(new PublicIpFetcher(this));
    }

    private void initSwitches() {
        // The key carries the customer id, so only the current customer's first-recharge flag is
        // reset; customer 42, for example, resets FIRST_RECHARGE_DIALOG_SHOWED_THIS_TIME42.
        MmkvStore.putBoolean(
            "FIRST_RECHARGE_DIALOG_SHOWED_THIS_TIME" + UserSession.getCustomerId(),
            false);

        // These defaults are written on every launch: two pay switches set to 1, the third set to
        // 0, and HIDE_MESSAGE_NOTIFY cleared.
        MmkvStore.putInt("SP_ALI_PAY_SWITCH_CODE", 1);
        MmkvStore.putInt("SP_WX_PAY_SWITCH_CODE", 1);

        MmkvStore.putInt("SP_YL_PAY_SWITCH_CODE", 0);
        MmkvStore.putBoolean("HIDE_MESSAGE_NOTIFY", false);
        try {
            // Below Android 6.0 there is no run-time permission request, so it goes straight on;
            // from 6.0 up, READ_PHONE_STATE is requested and SplashPermissionCallback receives the
            // result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                prepareOneClickLogin();
                navigateNext();
            } else {
                permissions = new RxPermissions(this);
                String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
                permissions.request(perms).subscribe(new SplashPermissionCallback(this));
            }
        } catch (Exception e) {
            // If setting up the request throws, navigation still goes ahead instead of leaving the
            // user on the splash screen.
            navigateNext();
        }
        // Runs after either branch, including the failure path.
        ChatNotificationHelper.cancelAllNotifications(App.getInstance());
    }

    /**
     * Called on the first onResume. The cancel flag is reset just before it is read, so only a stored
     * confirm skips the dialog.
     */
    private void checkPrivacyDialog() {
        Hawk.put("PRIVACY_DIALOG_IS_CANCEL_CLICKED", false);

        boolean isCancelClicked =  Hawk.get("PRIVACY_DIALOG_IS_CANCEL_CLICKED", false);//是否点击过取消
        boolean isConfirmClicked = Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false);//是否点击过确定

        if (!isCancelClicked && !isConfirmClicked) {
            PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this,
                    dialog -> {//确定按钮回调
                        // Confirm only works with a network; without one it shows a toast and
                        // leaves the dialog open so the user can retry.
                        if (ConnectivityUtils.isNetworkAvailable(SplashActivity.this)) {
                            dialog.dismiss();
                            // Main-process init runs before initData, and the confirm flag is
                            // stored so later launches skip the dialog.
                            App.getInstance().initIfMainProcess();
                            Hawk.put("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", true);//记录已点击过
                            initData();
                        } else {
                            ToastUtils.show(getString(R.string.udesk_has_wrong_net));
                        }
                    },
                    dialog -> {//取消按钮回调
                        dialog.dismiss();
                        // The cancel flag is stored only with a network, but the screen finishes
                        // either way without running initData.
                        if (ConnectivityUtils.isNetworkAvailable(SplashActivity.this)) {
                            Hawk.put("PRIVACY_DIALOG_IS_CANCEL_CLICKED", true);//记录已点击过
                        }
                        finish();
                    });
            privacyDialog.show();
        } else {
            // A stored confirm goes straight to the same init that the confirm button runs.
            App.getInstance().initIfMainProcess();
            initData();
        }
    }

    private void startCountdown() {
        // 3000 ms in steps of 1000 ms gives about three ticks; the timer is kept in a field so
        // onDestroy can cancel it.
        countDownTimer = new SplashCountDownTimer(this, 3000, 1000);
        countDownTimer.start();
    }

    // 进主页或登录
    final void gotoMainOrLogin() {
        // Only the logged-in path goes through launchWithPush, so push and scheme extras reach
        // MainActivity but not the login screen.
        if (UserSession.isLoggedIn()) {
            launchWithPush(new Intent(this, MainActivity.class));
        } else {
            LoginActivity.Companion.start(this);
        }
    }

    final void navigateNext() {
        // Any stored ad object, even one without an image URL, leads to the countdown; with none
        // stored it goes straight on.
        Object splashAd = Hawk.get("SP_SPLASH_AD_BEAN");
        if (splashAd != null) {
            startCountdown();
        } else {
            gotoMainOrLogin();
        }
    }

    /**
     * 记录是否取到过真实imei，未登录时预取一键登录的手机号信息
     */
    final void prepareOneClickLogin() {
        // 获取一次真是imei
        boolean isReal = PrefUtils.getBoolean(SplashActivity.this, "REAL_IMEI", false);
        // Once a non-empty raw IMEI is read the flag is set and later launches skip the read; an
        // empty result leaves it false, so the next launch tries again.
        if (!isReal) {
            String rawImei = DeviceUtils.getRawImei(SplashActivity.this);
            if (!TextUtils.isEmpty(rawImei)) {
                PrefUtils.putBoolean(SplashActivity.this, "REAL_IMEI", true);
            }
        }

        // The phone-info prefetch is skipped for logged-in users and whenever initDone is already
        // true.
        if (UserSession.isLoggedIn()) {
            return;
        }
        if (App.getInstance().initDone) {
            return;
        }

        com.chuanglan.shanyan_sdk.a_2.b().a((com.chuanglan.shanyan_sdk.d.d_2) (resultCode, result) -> {
            // Result code 1022 sets initDone, so later calls in this process skip the prefetch;
            // any other code clears it, so the next call tries again.
            if (resultCode == 1022) {
                App.getInstance().initDone = true;
            } else
                App.getInstance().initDone = false;
            LogUtils.debug("ShanYan getPhoneInfoStatus code= " + resultCode + " result" + result);
        });
    }

    static class PreloadIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            IdlePreloader.preload(App.getInstance());
            // Returning false removes the handler after one idle pass, so each registration
            // preloads once.
            return false;
        }
    }


    private void initData() {
        // Created here, so checkUserSession and fetchAppConfig, which bind requests through it,
        // must run after this line.
        requestManager = new LifecycleSubscriber();

        startupTasks.clear();
        startupTasks.add(this::fetchAppConfig);//应用配置
        startupTasks.add(this::checkUserSession);//用户登录状态
        startupTasks.add(this::initSwitches);//支付开关

        try {
            for (Runnable task: startupTasks) {
                if (task != null) {
                    // Tasks are handed over in list order and a null entry is skipped; an
                    // exception while queuing is logged and the rest of the list is not queued.
                    SerialExecutor.getInstance().execute(task);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        Looper.myQueue().addIdleHandler(new PreloadIdleHandler());//闲置预加载
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.splash_activity);
        try {
            // When the activity is not the root of its task it closes at once, and none of the
            // setup below runs.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        StatusBarUtils.setTranslucent(this);


        rootLayout = findViewById(com.cyveno.littlesweet.R.id.cl_root);
        skipView = findViewById(R.id.tv_skip);
        adImage = findViewById(R.id.iv_ad);
        adBanner = Hawk.get("SP_SPLASH_AD_BEAN");
        // The ad is drawn at screen width, and the root layout shown, only when the stored ad has
        // an image URL.
        if (adBanner != null && !TextUtils.isEmpty(adBanner.imageUrl)) {
            int width = DensityUtils.getScreenWidth(SplashActivity.this);
            ImageLoader.loadImageSized(adImage, adBanner.imageUrl, 0, 0, width);
            rootLayout.setVisibility(View.VISIBLE);

        }
        // The skip button goes to the main or login screen without waiting for the countdown;
        // tapping the ad opens MainActivity with the ad's link.
        if (skipView != null)
            skipView.setOnClickListener(v -> gotoMainOrLogin());
        if (adImage != null)
            adImage.setOnClickListener(v -> {
                if (adBanner != null) openAd(adBanner);
            });

        Looper.myQueue().addIdleHandler(new PreloadIdleHandler());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from firing into a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!startupChecked) {
            startupChecked = true;
            checkPrivacyDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reported only when the screen is finishing, not when it is just hidden; for example,
        // created at 1000 ms and stopped at 3500 ms gives a duration_time of 2500.
        if (isFinishing()) {
            JSONObject object = new JSONObject();
            try {
                object.put("duration_time", System.currentTimeMillis() - startTime);
            } catch (JSONException e) {
            }
            EventTracker.trackCustom("startup_page_duration_time", "启动页持续时长", "startup_page","startup_page",object);
        }
    }

    private void openAd(BannerBean adBanner) {
        Intent intent = new Intent(this, MainActivity.class);
        // The ad link is set first, but launchWithPush replaces it with the launching intent's
        // scheme_extra when that value is non-empty.
        intent.putExtra("scheme_extra", adBanner.url);
        launchWithPush(intent);
    }


    private void launchWithPush(Intent intent) {
        try {
            Intent temp = getIntent();
            if (temp != null) {
                // A non-empty scheme_extra from the launching intent overrides any value already
                // on the target intent.
                if (temp.hasExtra("scheme_extra")) {
                    String schemeExtra = getIntent().getStringExtra("scheme_extra");
                    if (!TextUtils.isEmpty(schemeExtra)) {
                        intent.putExtra("scheme_extra", schemeExtra);
                    }
                }
                // 解析push消息
                if (getIntent().getExtras() != null) {
                    // "rc" holds a JSON push payload; a missing conversationType or fromUserId
                    // throws, which skips the rest, and the screen is still launched below.
                    String extra = getIntent().getExtras().getString("rc");
                    if (!TextUtils.isEmpty(extra)) {
                        Log.d("splash_push", "push_message>>>>>" + extra);
                        JSONObject pushJson = new JSONObject(extra);
                        Conversation.ConversationType type = Conversation.ConversationType.setValue(pushJson.getInt("conversationType"));
                        String targetId = pushJson.getString("fromUserId");
                        if (!TextUtils.isEmpty(targetId)) {
                            PushNotificationMessage pushNotificationMessage = new PushNotificationMessage();
                            // Private pushes target the sender id and group pushes read
                            // "targetId"; any other conversation type still gets a message
                            // attached, with no target or type set.
                            if (type == Conversation.ConversationType.PRIVATE) {
                                pushNotificationMessage.setTargetId(targetId);
                                pushNotificationMessage.setConversationType(RongPushClient.ConversationType.PRIVATE);
                            } else if (type == Conversation.ConversationType.GROUP) {
                                String groupId = pushJson.getString("targetId");
                                pushNotificationMessage.setTargetId(groupId);
                                pushNotificationMessage.setConversationType(RongPushClient.ConversationType.GROUP);
                            }
                            pushNotificationMessage.setSenderName("");
                            intent.putExtra("pushNotificationMessage", pushNotificationMessage);
                        }
                    }
                }

                // A ready-made push message on the launching intent is copied last, so it replaces
                // one built from "rc".
                if (temp.hasExtra("pushNotificationMessage")) {
                    PushNotificationMessage message = temp.getParcelableExtra("pushNotificationMessage");
                    if (message != null) {
                        intent.putExtra("pushNotificationMessage", message);
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // Reached even after a parsing error, so the target screen always opens, with no
        // transition animation, and this screen then finishes.
        startActivity(intent);
        overridePendingTransition((0), (0));
        finish();
    }

}
