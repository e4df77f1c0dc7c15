/*
 * Handles taps on push notifications from the Rong push library. A tap first reconnects the IM
 * client with the session token. It then sorts the tap by its extra string and push type. IM
 * notification taps are left alone. Any other message goes to PushMessageHandler while
 * MainActivity is alive, or is carried into SplashActivity otherwise. Notifications that arrive
 * are never intercepted.
 */
package com.cybetra.yami.common.listener;

import android.content.Context;
import android.content.Intent;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.utils.ActivityUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.app.SplashActivity;
import com.cybetra.yami.ui.user.service.PushMessageHandler;

import io.rong.imlib.RongIMClient;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送通知回调
 */
public class IMOnLinePushMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        LogUtils.debug("PushMessageReceiver -------------- onNotificationMessageClicked");
        // Reconnects on every tap, with no callback, whatever kind of notification was tapped.
        RongImHelper.connect(UserSession.getTokenCode(), (RongIMClient.ConnectCallback) null);
        String extra = message != null ? message.getExtra() : null;
        LogUtils.debug("PushMessageReceiver -------------- onNotificationMessageClicked" + extra);

        // Only the two marker extras arriving through the RONG channel count as IM taps; the same
        // extras via another push type are treated as app notifications. When extra doesn't match,
        // pushType is never read.
        boolean isImNotificationClick = ("notification1".equals(extra) || "notification2".equals(extra)) && pushType.getName().equals(PushType.RONG.getName());
        if (!isImNotificationClick && message != null) {
            if (ActivityUtils.isActivityExist(MainActivity.class)) {
                LogUtils.debug("PushMessageReceiver -------------- isActivityExist MainActivity");
                PushMessageHandler.handleNotification(context, message);
            } else {
                Intent intent = new Intent(context, SplashActivity.class);
                // NEW_TASK is needed because startActivity is called from a receiver context
                // rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pushNotificationMessage", message);
                context.startActivity(intent);
            }
        }
        // True reports that the app took over the tap; IM taps return false, which leaves them to
        // the library, in line with the convention noted on onNotificationMessageArrived.
        return !isImNotificationClick;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        //默认会产生一个notification点击通知。return true屏蔽默认行为并由APP内部接管点击事件
        return false;
    }
}
