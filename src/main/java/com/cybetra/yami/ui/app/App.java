/*
 * Application entry point that prepares shared services in stages. The static block registers
 * SmartRefreshLayout defaults when the class loads. attachBaseContext creates the delegate.
 * onCreate stores the static instance and initializes Hawk and MMKV. initIfMainProcess, which
 * nothing in onCreate calls, runs the main-process setup: the tracking, login, crash, IM and push
 * SDKs, plus JPush. Most init steps read the static instance, so they depend on onCreate having
 * run first. The memory callbacks clear and trim the image caches.
 */
package com.cybetra.yami.ui.app;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Ca;
import com.bumptech.glide.Glide;
import com.jess.arms.base.b_2;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.d_2;
import com.jess.arms.c.a_2;
import com.jess.arms.c.k_2;
import com.garrolia.pick.core.crash.CaocConfig;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.mediaEngine.MediaEngine;
import com.quatatec.niudataplus.NiuDataClient;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatRoomManager;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.utils.AppInitializer;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.nine.NineGridHelper;
import com.cybetra.yami.common.widget.nine.NineImageLoader;
import com.cybetra.yami.common.widget.recycleview.ClassicsHeader;
import com.cybetra.yami.common.widget.recycleview.DefindFooter;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;
import com.cybetra.yami.ui.home.utils.ActivityLifecycleTracker;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

/**
 * 应用程序入口
 */
public class App extends MultiDexApplication implements b_2 {

    //设置SmartRefreshLayout全局默认的Header和Footer
    static {
        // These creators apply to every SmartRefreshLayout that does not set its own header or
        // footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new DefindFooter(context));
    }

    private static final String TAG = "App";


    /**
     * The instance is set in onCreate. Every static getter below returns null before that.
     */
    private static App instance;

    private d_2 delegate;

    /**
     * Activity生命周期追踪器
     */
    private com.cybetra.yami.ui.home.utils.ActivityLifecycleTracker activityLifecycle;

    /**
     * Wall-clock milliseconds captured in onCreate.
     */
    public long startTime = 0;

    /**
     * Becomes true only when the ShanYan init callback reports code 1022.
     */
    public boolean oneKeyLoginReady = false;

    public boolean initDone = false;

    /**
     * Read by OneKeyLoginActivity (1 = treat the network as unusable); nothing sets it, so it
     * stays 0.
     */
    public int checkNet = 0;

    private static final String PROHIBITION_LOGIN_OUT = "prohibition_login_out";


    public static String getOaid2() {
        return com.quatatec.niudataplus.DeviceIdProvider.getInstance().getOaid();
    }

    private void initPlugins() {
        a_2.d(instance).a().a(new UserExitHandler());
    }

    private void initNiuData() {
        // The uid may be empty when no user is logged in; in that case EventTracker gets no user
        // id.
        String channel = DeviceUtils.getChannelDirect(instance);
        String uid = UserSession.getUid();
        NiuDataClient.init(this, false, "YOUR_NIU_DATA_ORGANIZATION",
                "YOUR_NIU_DATA_PUBLIC_KEY",
                "YOUR_NIU_DATA_APP_ID", "YOUR_NIU_DATA_SECRET", channel,
                DeviceUtils.getDeviceId(getApplicationContext()), uid);
        if (!TextUtils.isEmpty(uid)) {
            EventTracker.setUserId(uid);
        }
        // 用户同意隐私协议后才启动数据采集
        if (Hawk.get("PRIVACY_DIALOG_IS_CONFIRM_CLICKED", false)) {
            NiuDataClient.start(getInstance());
        }
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(instance);
    }

    private void initShanYan() {
        com.chuanglan.shanyan_sdk.a_2.b().b(true);
        com.chuanglan.shanyan_sdk.a_2.b().a(getApplicationContext(), "YOUR_SHANYAN_APP_ID", (code, result) -> {
            LogUtils.info("ShanYan init code= " + code);
            // Any other code leaves oneKeyLoginReady false.
            if (code == 1022) {
                oneKeyLoginReady = true;
            }
        });
    }

    private void initUmeng() {
        App app = instance;
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", DeviceUtils.getChannelDirect(app), 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate is created only once, even if attachBaseContext runs again, and it always
        // receives the current base context.
        if (delegate == null)
            delegate = new AppDelegate(base);
        delegate.a(base);
        ClickUtils.init();
    }

    /** 获取Activity生命周期追踪器 */
    public ActivityLifecycleTracker getActivityLifecycle() { return activityLifecycle; }

    /** 初始化App各组件 */
    public void initAppComponents() {
        // This runs before MediaEngine.create, which reads EnvironmentSwitcher.mediaEngineKey.
        EnvironmentSwitcher.applyEnvironmentUrls(instance);
        // getActivityLifecycle returns null until this line runs.
        activityLifecycle = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(activityLifecycle);

        CaocConfig.b_2.b()
                .a(1)
                .a(false)
                .b(true)
                .c(true)
                .d(true)
                .b(2000)
                .a(Integer.valueOf(R.mipmap.ic_launcher))
                // 当遇到异常后，跳转的Activity
                .b(SplashActivity.class)
                .a();

        NineGridHelper.getInstance().setImageLoader(new NineImageLoader());
        initNiuData();
        MediaEngine.create(this, EnvironmentSwitcher.mediaEngineKey, false);
        com.cybetra.yami.common.utils.UserSession.init(instance);
        initShanYan();
        initCrashReport(instance);

        // If AppInitializer fails, the message is logged and startup goes on.
        try {
            AppInitializer.init();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        initPlugins();
        initUmeng();
        // IM and push setup happen only in the process whose package name matches Ca.b().
        initRongIM(instance);
        ChatRoomManager.getInstance().registerMessageTypes(instance);
        com.cybetra.yami.common.utils.ClickUtils.initGuard();

        ToastUtils.initToast(instance, R.layout.tv_corner_toast, android.R.id.message);

    }

    /** 如果是主进程则初始化组件和极光推送 */
    public void initIfMainProcess() {
        // The main process carries the package name, so other processes, or an empty process name,
        // skip component and JPush setup.
        String processName = ClickUtils.getProcessName(this);
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, getPackageName())) {
            initAppComponents();
            initJPush();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (delegate != null) {
            delegate.b(this);
        }
        instance = this;
        startTime = System.currentTimeMillis();
        // Hawk and MMKV are ready here, before initIfMainProcess reads Hawk for privacy consent.
        Hawk.init(instance).build();
        MmkvStore.init(instance.getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // A failure in the image loader is logged instead of crashing the low-memory callback.
            com.jess.arms.http.imageloader.glide.c_2.a(this).onLowMemory();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (delegate != null)
            delegate.a(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // This warning is logged for every trim level.
        LogUtils.warn(TAG, "内存不足...");

        try {
            // 界面不可见时清理图片内存缓存
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                com.jess.arms.http.imageloader.glide.c_2.a(this).clearMemory();
                Glide.get(this).clearMemory();
            }

            com.jess.arms.http.imageloader.glide.c_2.a(this).trimMemory(level);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    private void initCrashReport(Context context) {
        try {
            final String PACKAGE_NAME = context.getPackageName();
            String processName = ClickUtils.getProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            // A null process name counts as the main process, so crash uploads still happen. Other
            // named processes do not upload.
            boolean isMainProcess = processName == null || processName.equals(PACKAGE_NAME);
            //是否是上报进程
            userStrategy.setUploadProcess(isMainProcess);
            userStrategy.setAppChannel(DeviceUtils.getChannelDirect(context));
            userStrategy.setAppVersion(DeviceUtils.getVersionName());
            userStrategy.setAppPackageName(context.getPackageName());
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
            // The user id comes from UserSession at init time and may be empty if no one is logged
            // in.
            CrashReport.setUserId(UserSession.getUid());
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * getInstance, getAppContext, getContext and b all return the same instance.
     */
    public static App getInstance() {
        return instance;
    }

    public static App getAppContext() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    public static App b() {
        return instance;
    }

    /**
     * Returns the component built through a(), so the same delegate checks apply.
     */
    public com.jess.arms.a.a.a_2 getAppComponent() {
        return a();
    }

    /**
     * 初始化融云
     */
    private void initRongIM(Application application) {
        if (application.getPackageName().equals(Ca.b())) {
            // Vendor push channels are configured before RongImHelper.init.
            PushConfig pushConfig = new PushConfig.Builder()
                    .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                    .enableHWPush(true)
                    .enableVivoPush(true)
                    .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
                    .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                    .build();
            RongPushClient.setPushConfig(pushConfig);
            RongImHelper.init(application);
            RongImHelper.setOnReceiveMessageListener(new RongMessageSendListener(this,application));
            RongIMClient.setConnectionStatusListener(connectionStatus -> {
                LogUtils.info(TAG, "initIM: " + String.valueOf(connectionStatus));
                // what = 2 matches the kicked-offline branch in MainHandler. The event bus is also
                // told about it.
                if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    Message msg = new Message();
                    msg.what = 2;
                    com.jess.arms.integration.d_2.a(msg);
                    EventBusUtils.postEventWithObject("ON_LIVER_KICKED_OFFLINE_BY_OTHER_CLIENT", "");
                } else if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    EventBusUtils.postEvent("rc_connect_success");
                }
                // The generic status event is posted for every status, including the two handled
                // above.
                EventBusUtils.postEventWithObject("rc_connect_status_change", connectionStatus);
            });

            RongCallClient.setReceivedCallListener(new IncomingCallListener(this,application));
        }
    }

    @androidx.annotation.NonNull
    @Override
    public com.jess.arms.a.a.a_2 a() {
        // The delegate must be non-null and implement b_2 before the cast. It is set in
        // attachBaseContext, so a call before then fails these checks.
        k_2.a(delegate, "%s cannot be null", AppDelegate.class.getName());
        k_2.b(delegate instanceof b_2, "%s must be implements %s", AppDelegate.class.getName(), b_2.class.getName());
        return ((b_2) delegate).a();
    }
}
