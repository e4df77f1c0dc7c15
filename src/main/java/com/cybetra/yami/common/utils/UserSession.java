/*
 * Holds the signed-in user as static state, loaded lazily from Hawk storage and read through
 * getters that return "" or 0 when no user is stored. saveUser and saveCustomerCenter persist data
 * and log the IM helper in, and syncImUser also connects with the user's token. runWhenReady
 * queues work until initRongIm marks IM as ready. logout clears the user, the stored caches, IM
 * and notifications, and resets that flag so later work queues again. Two helpers format numeric
 * timestamps as dates.
 */
package com.cybetra.yami.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.rongcloud.rtc.api.RCRTCConfig;

import com.garrolia.pick.im.db.DbManager;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.orhanobut.hawk.Hawk;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.presenter.EditUserInfoPresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.utils.push.PushIdProvider;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.msg.plugins.media.callkit.ChatNotificationHelper;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.Callbacks;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class UserSession {

    public static CustomerCenterBean customerCenter; // 用户客户中心相关信息
    public static User currentUser; // 当前用户
    /**
     * True when the user has a customerId. Every getCurrentUser call recomputes it, and the save
     * methods set it to true.
     */
    public static boolean customerBound;

    /**
     * Application context stored by init. saveUser passes it to the push binding, so init must
     * come first.
     */
    private static Context appContext;

    /**
     * True once IM is connected and set up for the current user; tasks queued before wait for it.
     */
    private static boolean imReady;
    /**
     * Guarded by its own lock together with imReady, so a task cannot be added after the flush has
     * copied the list.
     */
    private static final java.util.List<Runnable> readyTasks = new java.util.ArrayList<>();

    /**
     * Runs the task once the session can be used: at once when logged out or already connected,
     * otherwise after the IM connection is set up.
     */
    public static void runWhenReady(Runnable task) {
        synchronized (readyTasks) {
            // Tasks queue only while logged in and not yet ready. A logged-out caller runs the
            // task at once on its own thread.
            if (!imReady && isLoggedIn()) {
                readyTasks.add(task);
                return;
            }
        }
        // Runs outside the lock so a long task does not block other callers.
        task.run();
    }

    public static String formatDateTime(String time) {
        long timeStamp = 0;
        try {
            // A non-numeric or null time falls back to 0, which gives the epoch instant in the
            // device time zone.
            timeStamp = Long.parseLong(time);
        } catch (Exception ignored) {
        }
        // Input is read as milliseconds here, unlike formatDay, which takes seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp);
        String formatDate = sdf.format(date);
        Log.d("xxx-------->", "转换后时间: " + formatDate);

        return formatDate;
    }

    public static CustomerCenterBean getCachedCustomerCenter() {
        return Hawk.get("AUTH_CUSTOMERCENTERBEAN_CACHE", null);
    }

    public static String getUid() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.uid + "";
    }

    public static User getCurrentUser() {
        // Storage is read only while the field is null. A read failure leaves it null, so the next
        // call tries again.
        if (currentUser == null) {
            try {
                currentUser = Hawk.get("AUTH_USERBEAN_CACHE", null);
            } catch (Exception ignored) {

            }
        }
        // Any getter that goes through here also refreshes customerBound as a side effect.
        if (currentUser == null || TextUtils.isEmpty(currentUser.customerId)) {
            customerBound = false;
        } else {
            customerBound = true;
        }
        return currentUser;
    }

    public static int getAge() {
        User user = getCurrentUser();
        return user == null ? 0 : user.age;
    }

    public static String getHeadUrl() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.headUrl;
    }

    public static String getCustomerId() {
        User user = getCurrentUser();
        if (user == null || user.customerId == null) {
            return "";
        }
        return user.customerId + "";
    }

    public static String getLoginSessionId() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.loginSessionId + "";
    }

    public static String getNickName() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.nickName;
    }

    public static String getPhone() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.phone;
    }

    public static int getCustomerSex() {
        User user = getCurrentUser();
        return user == null ? 0 : user.customerSex;
    }

    public static String getTokenCode() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        }
        return user.tokenCode + "";
    }

    /**
     * Logs the user into IM again and reconnects, with no callback.
     */
    public static void refreshUserInfo() {
        syncImUser(null);
    }

    /**
     * Being logged in needs both a nonzero customerStatus and a non-empty customerId. For example,
     * status 1 with id "" gives false.
     */
    public static boolean isLoggedIn() {
        String userId = getCustomerId();
        String status = getCustomerStatus();
        if (!TextUtils.isEmpty(status)) {
            if (TextUtils.isEmpty(userId)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static void fetchCustomerCenter() {
        // The request is bound to a LifecycleSubscriber with NoOpHttpCallback; saveCustomerCenter
        // is not called here.
        new LifecycleSubscriber().bindUntilDestroy(ApiClient.getOrderApi().getCustomerCenter(), new NoOpHttpCallback());
    }

    public static void logout() {
        EventBusUtils.postEventWithObject("EVENT_MINE_TAB_DOT", Boolean.valueOf(false));
        EventBusUtils.postEventWithObject("EVENT_STOP_BEAT", getCustomerId());
        // The in-memory fields are cleared before the stored copies. imReady goes false so
        // runWhenReady queues again on the next login.
        currentUser = null;
        customerBound = false;
        imReady = false;
        Hawk.put("AUTH_USERBEAN_CACHE", null);
        Hawk.put("AUTH_DAVINFOBEAN_CACHE", null);
        Hawk.put("AUTH_CUSTOMERCENTERBEAN_CACHE", null);
        MmkvStore.putBoolean("newUserFloatWin", false); // 登出清楚新人礼弹框状态
        EventBusUtils.postEvent("EVENT_LOGIN_OUT");
        Hawk.put(EditUserInfoPresenter.userEditInfoCacheKey, null);

        RongImHelper.logout();
        EventBusUtils.postEventWithObject("ON_REFRESH_MEDAL_INFO", "refresh_medal_info");

        UDeskHelper.logout();

        DbManager.getInstance().reset();

        //清空勋章弹窗展示时间
        PrefUtils.putLong(App.getInstance(), "medal_gift_show_time", 0L);

        try {
            ChatNotificationHelper.cancelAllNotifications(App.getInstance());
            JSONObject jsonObjectInit = new JSONObject();
            jsonObjectInit.put("vc_user_uid", "-1");
            jsonObjectInit.put("vc_user_id", "-1");
            jsonObjectInit.put("vc_user_phone_num", "-1");
        } catch (Exception e) {
        }
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
        // Call this once from the Application before saveUser or anything else that needs
        // appContext.
        ContextHolder.init(appContext);
    }

    static void initRongIm(Callbacks.VoidCallback callback) {
        // Requests the quiet hours and the blocked group and private conversations, with the
        // results going to QuietHoursCallback and ConversationListCallback.
        RongIMClient.getInstance().getNotificationQuietHours(new QuietHoursCallback());
        RongIMClient.getInstance().getBlockedConversationList(new ConversationListCallback(), Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);

        // RTC automatic reconnect is turned off before the caller's callback and the queued tasks
        // run.
        RCRTCConfig.Builder builder = RCRTCConfig.Builder.create().enableAutoReconnect(false);
        RongCallClient.getInstance().setRTCConfig(builder);
        if (callback != null) {
            callback.callback();
        }
        java.util.List<Runnable> tasks;
        synchronized (readyTasks) {
            // imReady is set and the list copied under the lock, so a task added at the same
            // moment either lands in this copy or runs at once. Clearing the list means each task
            // runs once.
            imReady = true;
            tasks = new java.util.ArrayList<>(readyTasks);
            readyTasks.clear();
        }
        // Tasks run outside the lock in the order they were queued. A task that calls runWhenReady
        // again now runs at once.
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public static String formatDay(String time) {
        long timeStamp = 0;
        try {
            timeStamp = Long.parseLong(time);
        } catch (Exception ignored) {
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Input is in seconds: "86400" becomes 86,400,000 ms, one day past the epoch. Bad input
        // falls back to 0.
        Date date = new Date(timeStamp * 1000);
        String formatDate = sdf.format(date);
        Log.d("xxx-------->", "转换后时间: " + formatDate);

        return formatDate;
    }


    public static void saveCustomerCenter(@NonNull CustomerCenterBean customerCenter) {
        UserSession.customerCenter = customerCenter;
        customerBound = true;
        Hawk.put("AUTH_CUSTOMERCENTERBEAN_CACHE", customerCenter);
        if (customerCenter == null) {
            return;
        }
        // Logs the IM helper in with the center's id, name, avatar, sex and age; empty strings
        // fill the two remaining fields.
        RongImHelper.login(new UserEntity(customerCenter.customerId + "", customerCenter.nickName, "", customerCenter.headUrl, "", customerCenter.customerSex, customerCenter.age));
    }

    public static void saveUser(@NonNull User user) {
        // Push binding happens first, using the appContext set by init.
        PushIdProvider.getInstance().bindUser(appContext, user.customerId);
        currentUser = user;
        customerBound = true;
        // Stored under the same key that getCurrentUser reads, so a restart restores this user.
        Hawk.put("AUTH_USERBEAN_CACHE", user);
        if (user == null) {
            return;
        }
        RongImHelper.login(new UserEntity(user.customerId + "", user.nickName, "", user.headUrl, "", user.customerSex, user.age));
    }

    public static String getAppId() {
        User user = getCurrentUser();
        if (user == null) {
            return "";
        } else {
            return user.appId + "";
        }
    }

    public static void syncImUser(Callbacks.VoidCallback callback) {
        User user = getCurrentUser();
        // With no stored user or customerId there is nothing to connect, and callback is not
        // called.
        if (user == null || user.customerId == null) {
            return;
        }
        RongImHelper.login(new UserEntity(user.customerId + "", user.nickName, "", user.headUrl, "", user.customerSex, user.age));
        // Connects with the stored token; ConnectListener receives both the callback and the user.
        RongImHelper.connect(user.tokenCode, new ConnectListener(callback, user));
    }

    public static String getCustomerStatus() {
        User user = getCurrentUser();
        // Null and 0 both count as no status, which makes isLoggedIn return false.
        if (user == null || user.customerStatus == null || user.customerStatus == 0) {
            return "";
        } else {
            return user.customerStatus + "";
        }
    }

    /**
     * Copies six profile fields from the center onto the cached user, then saveUser persists it
     * and logs IM in again. Nothing happens without a center or a user.
     */
    public static void updateUserFromCenter(CustomerCenterBean customerCenter) {
        if (customerCenter == null) {
            return;
        }
        User currentUser = getCurrentUser();
        if (currentUser == null) {
            return;
        }

        currentUser.nickName = customerCenter.nickName;
        currentUser.headUrl = customerCenter.headUrl;
        currentUser.appId = customerCenter.appId;
        currentUser.age = customerCenter.age;
        currentUser.customerSex = customerCenter.customerSex;
        currentUser.realPersonStatus = customerCenter.realPersonStatus;

        saveUser(currentUser);
    }

    public static void exitAccount(Context context) {
        // The server logout is sent first, and the local teardown happens later in
        // LogoutCallback.onComplete. Any active call is hung up right away.
        new LifecycleSubscriber().bindUntilDestroy(ApiClient.getOrderApi().logout(), new LogoutCallback(context));
        RongCallClient instance = RongCallClient.getInstance();
        if (instance != null) {
            RongCallSession callSession = instance.getCallSession();
            if (callSession != null) {
                RongCallClient.getInstance().hangUpCall(callSession.getCallId());
            }
        }
    }

    /** The current user's type field (0 when no user is stored). */
    public static int getUserType() {
        User user = getCurrentUser();
        return user == null ? 0 : user.type;
    }
}
