/*
 * Posts and clears the app's own system notifications for chat messages and for incoming voice and
 * video calls. sendNotification2 turns a push message into a notification and picks its id and
 * click request code from the conversation type. showAudioCallNotification and
 * showVideoCallNotification post a call notice under one fixed call id. Both paths create the two
 * channels on Android 8 and later, build a custom RemoteViews notification and queue an avatar
 * task on the main looper. The static notificationIdsByTarget map links each message target to the
 * ids posted for it, so cancelByTarget and cancelAllNotifications can remove them later.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;

import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.calllib.RongCallSession;
import io.rong.push.RongPushClient;
import io.rong.push.common.RLog;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatNotificationHelper {
    /**
     * In this class only cancelAllNotifications uses this id.
     */
    public static int messageNotificationId = 1000;
    /**
     * Shared by every call notification and by SYSTEM and PUSH_SERVICE messages, so posting any
     * one of them replaces whichever of them is showing.
     */
    public static int callNotificationId = 3000;

    /**
     * Ids of posted message notifications, keyed by target id. sendNotification2 fills it,
     * cancelByTarget empties one key and cancelAllNotifications empties all of it; a null target
     * id is stored under the HashMap's null key.
     */
    public static HashMap<String, List<Integer>> notificationIdsByTarget = new HashMap<>();

    /**
     * Channel for message notifications; the call builder uses the media-call channel below
     * instead.
     */
    private static String CHANNEL_ID = "rc_notification_id";
    private static String CHANNEL_NAME = "新消息";
    private static String CHANNEL_ID_MEDIA_CALL = "media_call_notification_id";
    private static String CHANNEL_NAME_MEDIA_CALL = "音视频通话";

    public ChatNotificationHelper() {
    }

    /**
     * A null message is ignored. Earlier notifications of the same non-null target are cancelled
     * first, so each such target shows only its newest one.
     */
    public static void sendNotification2(Context context, PushNotificationMessage pushNotificationMessage) {
        if(pushNotificationMessage != null) {
            RongPushClient.ConversationType conversationType = pushNotificationMessage.getConversationType();
            String targetName = null;
            String senderPortrait = null;
            String objectName = pushNotificationMessage.getObjectName();
            RLog.i("RongNotificationInterface", "sendNotification() messageType: " + pushNotificationMessage.getConversationType() + " messagePushContent: " + pushNotificationMessage.getPushContent() + " messageObjectName: " + pushNotificationMessage.getObjectName());

            int requestCode;
            String targetId = pushNotificationMessage.getTargetId();
            if(targetId != null) {
                // Removes the target's whole id list, so the list rebuilt below holds only the new
                // id.
                cancelByTarget(context, targetId);
            }

            int notificationId;
            // Three cases: SYSTEM or PUSH_SERVICE get the fixed call id, request code 400 and the
            // app label as title; other conversation types get a fresh id; a message with no
            // object name or no conversation type gets id 0 and request code 300.
            if(!TextUtils.isEmpty(objectName) && conversationType != null) {
                if(conversationType.equals(RongPushClient.ConversationType.SYSTEM) || conversationType.equals(RongPushClient.ConversationType.PUSH_SERVICE)) {
                    notificationId = callNotificationId;
                    requestCode = 400;
                    targetName = (String)context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
                } else {
                    targetName = pushNotificationMessage.getTargetUserName();
                    // The long nanosecond clock is cast to int, which keeps only its low 32 bits,
                    // so the id can be negative; e.g. 5000000000 ns becomes 705032704. The same
                    // value is used as the request code, so each message keeps its own click
                    // intent.
                    notificationId = (int)SystemClock.elapsedRealtimeNanos();
                    requestCode = notificationId;

                    // A non-null target's list was already removed by cancelByTarget, so a new
                    // list is made here; only the null target keeps appending to an old list.
                    List<Integer> notificationIds = notificationIdsByTarget.get(targetId);
                    if(notificationIds == null) {
                        notificationIds = new ArrayList<>();
                    }

                    notificationIds.add(Integer.valueOf(notificationId));
                    notificationIdsByTarget.put(targetId, notificationIds);
                }
            } else {
                requestCode = 300;
                notificationId = 0;
            }

            String pushContent = pushNotificationMessage.getPushContent();
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26 on.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                createNotificationChannels(context, notificationManager);
            }

            PackageManager packageManager = context.getPackageManager();

            //发送一个点击意图，到注册的点击广播接收器
            PendingIntent pendingIntent = createClickIntent(context, pushNotificationMessage, requestCode, false);
            // With message details off, the app label replaces the sender's name and no portrait
            // is passed, so no avatar task is queued.
            if (!ConversationMuteStore.INSTANCE.isMsgDetailEnabled()){
                targetName = (String)packageManager.getApplicationLabel(context.getApplicationInfo());
            }else {
                if (pushNotificationMessage.getSenderPortrait() != null){
                    senderPortrait = pushNotificationMessage.getSenderPortrait().toString();
                }
            }
            Notification notification = buildMessageNotification(context, targetName, senderPortrait, pendingIntent, pushContent, notificationManager, notificationId);
            // Notifying under an id replaces any notification already showing with that id.
            if(notification != null && notificationManager != null) {
                RLog.i("RongNotificationInterface", "sendNotification() real notify! notificationId: " + notificationId + " notification: " + notification.toString());
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    /**
     * Builds the message notification on the message channel: a custom content view titled appName
     * with the push text, maximum priority (2) and auto-cancel.
     */
    private static Notification buildMessageNotification(Context context, String appName, String senderIcon, PendingIntent pendingIntent, String messagePushContent, NotificationManager notificationManager, int notificationId) {
        String ticker = context.getResources().getString(context.getResources().getIdentifier("rc_notification_ticker_text", "string", context.getPackageName()));
        // Sound comes from an app raw resource given by its numeric id; the message channel is
        // given the same uri.
        Uri mediaUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755008");
        boolean showLargeIcon = false;
        int iconId = 0;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            showLargeIcon = true;
        }

        // The drawable named notification_small_icon is used from API 21 when it exists (id above
        // 0); otherwise the app icon is used. E.g. on API 19 showLargeIcon stays false, so the app
        // icon is used even when the drawable exists.
        iconId = context.getResources().getIdentifier("notification_small_icon", "drawable", context.getPackageName());
        if(iconId <= 0 || !showLargeIcon) {
            iconId = context.getApplicationInfo().icon;
        }

        RemoteViews remoteViews;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(iconId);
        builder.setTicker(ticker);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(2);
        builder.setAutoCancel(true);

        // From API 24 every message and call notification joins the group "group", and none is
        // marked as the summary.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            builder.setGroupSummary(false);
            builder.setGroup("group");
        }

        // Redmi and Xiaomi devices, and any device below API 26, get the layout that carries its
        // own small-icon image and no decorated style. Other devices get the plain layout wrapped
        // in DecoratedCustomViewStyle, so the system draws the header.
        if(Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi") || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_rc_notification_xiaomi_layout);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_title, appName);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_content, messagePushContent);
            remoteViews.setImageViewResource(R.id.iv_small_icon, iconId);
            builder.setCustomContentView(remoteViews);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_rc_notification_layout);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_title, appName);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_content, messagePushContent);
            builder.setCustomContentView(remoteViews);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        builder.setSound(mediaUri);
        Notification notification = builder.build();

        // The avatar task receives the same RemoteViews, manager, id and built notification. It is
        // queued on the main looper, so it does not run inside this call.
        if(!TextUtils.isEmpty(senderIcon)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NotificationAvatarLoader(context, senderIcon, remoteViews, notificationManager, notificationId, notification));
        }

        return notification;
    }

    /**
     * A null session does nothing. The previous call notification is cancelled before the new one
     * is posted under the same fixed id.
     */
    public static void showAudioCallNotification(Context context, RongCallSession mRongCallSession, PendingIntent pendingIntent) {
        if (mRongCallSession == null) {
            return;
        }

        int realtimeCallNotificationId = callNotificationId;
        cancelNotification(context, realtimeCallNotificationId);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannels(context, notificationManager);
        }

        String nickName = null;
        String headUrl = null;
        String callTip = null;
        // With details on, name and avatar come from the JSON object under sendUser in the session
        // extra, parsed into UserEntity. An empty extra, an absent sendUser or a JSONException
        // leaves both null, and an empty head frame url leaves only the avatar null. With details
        // off, a fixed title and a generic tip are shown and no avatar is fetched.
        if (ConversationMuteStore.INSTANCE.isMsgDetailEnabled()){
            if (!TextUtils.isEmpty(mRongCallSession.getExtra())) {
                try {
                    JSONObject jsonObject = new JSONObject(mRongCallSession.getExtra());
                    JSONObject sendUser = jsonObject.optJSONObject("sendUser");
                    UserEntity userEntity = sendUser == null ? null : JsonUtils.fromJson(sendUser.toString(), UserEntity.class);
                    if (userEntity != null){
                        nickName = userEntity.getUserName();
                        if (!TextUtils.isEmpty(userEntity.getHeadFrameUrl())){
                            headUrl = userEntity.getHeadFrameUrl();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callTip = "正在语音呼叫你...";
        }else {
            nickName = "小甜蜜";
            callTip = "收到1条新的语音呼叫..";
        }

        Notification notification = buildCallNotification(context, nickName, headUrl, pendingIntent, callTip, notificationManager, realtimeCallNotificationId);
        if (notification != null && notificationManager != null) {
            RLog.i("RongNotificationInterface", "sendNotification() real notify! notificationId: " + realtimeCallNotificationId + " notification: " + notification.toString());
            notificationManager.notify(realtimeCallNotificationId, notification);
        }
    }

    /**
     * Same flow as the audio call, but name and avatar come straight from the bean's initiator
     * fields; a null bean does nothing.
     */
    public static void showVideoCallNotification(Context context, MakePhoneCallBean userBean, PendingIntent pendingIntent) {
        if (userBean == null) {
            return;
        }

        int realtimeCallNotificationId = callNotificationId;
        cancelNotification(context, realtimeCallNotificationId);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannels(context, notificationManager);
        }

        String nickName = null;
        String headUrl = null;
        String callTip = null;
        if (ConversationMuteStore.INSTANCE.isMsgDetailEnabled()){
            nickName = userBean.getInitiativeNickName();
            headUrl = userBean.getInitiativeHeadUrl();
            callTip = "正在视频呼叫你...";
        }else {
            nickName = "小甜蜜";
            callTip = "收到1条新的视频呼叫..";
        }

        Notification notification = buildCallNotification(context, nickName, headUrl, pendingIntent, callTip, notificationManager, realtimeCallNotificationId);
        if (notification != null && notificationManager != null) {
            RLog.i("RongNotificationInterface", "sendNotification() real notify! notificationId: " + realtimeCallNotificationId + " notification: " + notification.toString());
            notificationManager.notify(realtimeCallNotificationId, notification);
        }
    }

    /**
     * Called only behind an API 26 check, which the NewApi suppression relies on. The message
     * channel plays the app sound, and the call channel is created with no sound.
     */
    @SuppressLint("NewApi")
    private static void createNotificationChannels(Context context, NotificationManager notificationManager) {
        NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131755008"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        NotificationChannel callNotificationChannel = new NotificationChannel(CHANNEL_ID_MEDIA_CALL, CHANNEL_NAME_MEDIA_CALL, NotificationManager.IMPORTANCE_DEFAULT);
        callNotificationChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);

        if(notificationManager != null) {
            notificationManager.createNotificationChannel(mNotificationChannel);
            notificationManager.createNotificationChannel(callNotificationChannel);
        }
    }

    /**
     * Forgets all per-target ids, then cancels both fixed ids and every other notification this
     * app has posted.
     */
    public static void cancelAllNotifications(Context context) {
        notificationIdsByTarget.clear();
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancel(messageNotificationId);
            notificationManager.cancel(callNotificationId);
            notificationManager.cancelAll();
        }

    }

    /**
     * setPackage limits the broadcast to receivers in this app. With FLAG_UPDATE_CURRENT, a later
     * intent with the same request code, such as 300 or 400, overwrites the extras of the earlier
     * one, so older notifications with that code carry the latest message.
     */
    private static PendingIntent createClickIntent(Context context, PushNotificationMessage pushNotificationMessage, int requestCode, boolean isGroup) {
        Intent intent = new Intent();
        intent.setAction("io.rong.push.intent.MESSAGE_CLICKED");
        intent.putExtra("message", pushNotificationMessage);
        intent.putExtra("isMulti", isGroup);
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = null;
        pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Like buildMessageNotification, but on the media-call channel with minimum priority (-2). It
     * is ongoing, so the user cannot swipe it away, it alerts only once, and no ticker or sound is
     * set on the builder.
     */
    private static Notification buildCallNotification(Context context, String appName, String senderIcon, PendingIntent pendingIntent, String callPushContent, NotificationManager notificationManager, int notificationId) {
        boolean showLargeIcon = false;
        int iconId = 0;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            showLargeIcon = true;
        }

        iconId = context.getResources().getIdentifier("notification_small_icon", "drawable", context.getPackageName());
        if(iconId <= 0 || !showLargeIcon) {
            iconId = context.getApplicationInfo().icon;
        }

        RemoteViews remoteViews;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_MEDIA_CALL);
        builder.setSmallIcon(iconId);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(-2);
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            builder.setGroupSummary(false);
            builder.setGroup("group");
        }

        if(Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi") || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_rc_notification_xiaomi_layout);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_title, appName);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_content, callPushContent);
            remoteViews.setImageViewResource(R.id.iv_small_icon, iconId);
            builder.setCustomContentView(remoteViews);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.msg_rc_notification_layout);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_title, appName);
            remoteViews.setTextViewText(com.cyveno.littlesweet.R.id.tv_content, callPushContent);
            builder.setCustomContentView(remoteViews);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        Notification notification = builder.build();

        if(!TextUtils.isEmpty(senderIcon)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NotificationAvatarFetcher(context, senderIcon, remoteViews, notificationManager, notificationId, notification));
        }

        return notification;
    }

    /**
     * A null id does nothing, and an unknown target finds no list. Each id listed for the target
     * is cancelled, and the target's entry is dropped from the map.
     */
    public static void cancelByTarget(Context context, String targetId) {
        if(targetId != null) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Integer> notificationIds = notificationIdsByTarget.remove(targetId);
            if(notificationIds != null) {
                for (Integer notificationId : notificationIds) {
                    notificationManager.cancel(notificationId.intValue());
                }

            }
        }
    }

    /**
     * Cancels one id directly; the per-target map is left unchanged.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
