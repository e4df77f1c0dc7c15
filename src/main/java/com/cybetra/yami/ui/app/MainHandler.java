/*
 * Handler for MainActivity that acts on msg.what; values other than 1, 2 and 3 do nothing. For 1,
 * it registers the network receiver and, once UserSession is ready, waits 300 ms and then handles
 * a push notification and a scheme carried by the activity's intent. For 2, it passes a
 * kicked-offline event to the presenter for a logged-in user. For 3, it connects MQTT and
 * refreshes the presenter after login.
 */
package com.cybetra.yami.ui.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.ui.user.utils.MqttManager;

/**
 * MainActivity消息处理器
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // 处理启动Intent中携带的推送消息和scheme
            activity.registerNetworkReceiver();
            // The 300 ms delay starts only once the session is ready, and the intent is read when
            // the delay ends.
            UserSession.runWhenReady(() -> {
                postDelayed(() -> {
                    Intent intent = activity.getIntent();
                    // The push message is handled before the scheme, and both run when the intent
                    // carries both.
                    if (intent != null && intent.hasExtra("pushNotificationMessage")) {
                        io.rong.push.notification.PushNotificationMessage msg1 = (io.rong.push.notification.PushNotificationMessage)
                                intent.getParcelableExtra("pushNotificationMessage");
                        if (msg1 != null) {
                            com.cybetra.yami.ui.user.service.PushMessageHandler.handle(activity, msg1);
                        }
                    }
                    if (intent != null && intent.hasExtra("scheme_extra")) {
                        String scheme = intent.getStringExtra("scheme_extra");
                        if (!TextUtils.isEmpty(scheme)) {
                            AppRouter.route(activity, scheme);
                        }
                    }
                }, 300);
            });
        } else if (msg.what == 2) {
            // With no presenter the message is dropped. An exception from the presenter is logged.
            if (activity.presenter != null) {
                try {
                    if (UserSession.isLoggedIn()) {
                        activity.presenter.handleKickedOffline();
                    }
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
            }
        } else if (msg.what == 3) {
            MqttManager.getInstance().connect();
            // MQTT connects whether or not a user is logged in; the refresh runs only for a
            // logged-in user.
            if (UserSession.isLoggedIn()) {
                activity.presenter.refreshAfterLogin();
            }
        }
    }
}
