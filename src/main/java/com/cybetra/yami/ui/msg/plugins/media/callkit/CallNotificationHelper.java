/*
 * Turns incoming chat messages into local alerts and notifications. Both alert paths parse the
 * message with MessageBuilder and apply the same filter as isCallEventMessage: an audio or video
 * call passes only when its status is the remote-offline reason, while other parsed messages with
 * a sender pass. playCallAlert rings and vibrates through a lazily built shared SoundPool with a
 * two-second throttle, and sendPushNotification fills a PushNotificationMessage and hands it to
 * ChatNotificationHelper. The remaining methods post or cancel high-priority notifications on
 * channel 3000 and rebuild a UserInfo from a notification's launch intent.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ConversationDigest;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.user.utils.Callbacks;
import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

public class CallNotificationHelper {

    /**
     * Built once by loadSoundPool and reused for every later alert; it holds the single sample
     * that playCallAlert plays.
     */
    private static SoundPool soundPool;
    /**
     * Wall-clock time in ms of the last alert that passed the throttle; it starts at zero, so the
     * first alert is never throttled.
     */
    private static long lastRingTime;

    /**
     * True when the content parses, has a sender, and is not an audio or video call whose status
     * differs from REMOTE_OFFLINE. A call therefore counts only with the remote-offline status,
     * while any other message type, or a call type whose content is not the matching call entity,
     * also passes. playCallAlert and sendPushNotification repeat this test inline in negated form.
     */
    public static boolean isCallEventMessage(Message message) {
        MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
        return messageEntity != null &&
                messageEntity.getSendUser() != null &&
                !(messageEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgAudioCallEntity) &&
                        ((MsgAudioCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue()) &&
                !(messageEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgVideoCallEntity) &&
                        ((MsgVideoCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue());
    }

    public static void playCallAlert(Context context, Message message) {
        MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
        // Negation of the isCallEventMessage test: stop whenever that method would return false.
        if (messageEntity == null || messageEntity.getSendUser() == null ||
                (messageEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgAudioCallEntity) &&
                        ((MsgAudioCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue()) ||
                (messageEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgVideoCallEntity) &&
                        ((MsgVideoCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue())) {
            return;
        }

        try {
            long currentTime = System.currentTimeMillis();
            // An alert within 2000 ms of the last accepted one is dropped. For example, alerts at
            // 0, 1500 and 2100 ms ring only at 0 and 2100, because the dropped one does not move
            // the window.
            if (currentTime - lastRingTime < 2000) {
                return;
            }
            // Updated before the sound and vibration settings are read, so an alert with both
            // disabled still opens a new 2000 ms window.
            lastRingTime = currentTime;

            if (ConversationMuteStore.INSTANCE.isSoundEnabled()) {
                // Plays sample 1 at full left and right volume, priority 0, no loop and normal
                // rate. On the very first alert, playback waits until the sample finishes loading.
                loadSoundPool(context, () -> soundPool.play(1, 1, 1, 0, 0, 1));
            }
            if (ConversationMuteStore.INSTANCE.isVibrationEnabled()) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if(v.hasVibrator()) {
                    // The pattern waits 100 ms, vibrates 100 ms, pauses 300 ms and vibrates 200
                    // ms; a repeat index of -1 runs it once.
                    v.vibrate(new long[]{100, 100, 300, 200}, -1);
                }
            }
        } catch (Exception e) {
            // A failure while ringing or vibrating is only printed, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /**
     * Builds a local notification from a received message and passes it to
     * ChatNotificationHelper.sendNotification2. Nothing is produced for messages in the SEND
     * direction, for those with no received status or already marked retrieved, or for those the
     * shared call filter rejects.
     */
    public static void sendPushNotification(Context context, Message message) {
        if (message.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()) {
            return;
        }
        if (message.getReceivedStatus() == null || message.getReceivedStatus().isRetrieved()) {
            return;
        }

        MessageEntity messageEntity = MessageBuilder.parseMessageEntity(message.getContent());
        if (messageEntity == null || messageEntity.getSendUser() == null ||
                (messageEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgAudioCallEntity) &&
                        ((MsgAudioCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue()) ||
                (messageEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgVideoCallEntity) &&
                        ((MsgVideoCallEntity)messageEntity.getMsgContent()).getCallStatus() != MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue())) {
            return;
        }

        PushNotificationMessage pushNotificationMessage = new PushNotificationMessage();
        // The object name is the value of the MessageTag annotation on PickMessage.
        pushNotificationMessage.setObjectName(PickMessage.class.getAnnotation(MessageTag.class).value());

        String pushContent;
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            pushNotificationMessage.setConversationType(RongPushClient.ConversationType.GROUP);
            // The group title comes from cached group info, falling back to the group info carried
            // in the message when the cache has none or its name is null; it stays null if both
            // are missing.
            ChatGroupInfoEntity info = RongImHelper.findGroupInfo(message.getTargetId());
            if (info == null || info.getName() == null) {
                info = messageEntity.getChatGroupInfo();
            }
            pushNotificationMessage.setTargetUserName((null == info) ? null : info.getName());

            String userName = messageEntity.getSendUser().getName() != null ? messageEntity.getSendUser().getName() : "";
            // Group text is always the sender name, a colon and the digest, whatever the detail
            // setting; a missing sender name gives text that starts with the colon.
            pushContent = userName + ":" + ConversationDigest.digestOf(messageEntity, true);
        } else {
            pushNotificationMessage.setConversationType(RongPushClient.ConversationType.PRIVATE);
            pushNotificationMessage.setTargetUserName(messageEntity.getSendUser().getName());

            // A private call that reached the remote-offline status gets one of two fixed call
            // texts, chosen by the detail setting. Other private messages show the digest only
            // when details are enabled, and a fixed generic text otherwise.
            if (messageEntity.getType() == MessageType.TYPE_VIDEO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgVideoCallEntity)
                    && ((MsgVideoCallEntity)messageEntity.getMsgContent()).getCallStatus()
                    == MsgVideoCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue()) {
                pushContent = ConversationMuteStore.INSTANCE.isMsgDetailEnabled() ? "正在视频呼叫你..." : "收到1条新的视频呼叫...";
            } else if (messageEntity.getType() == MessageType.TYPE_AUDIO_CALL.getValue() && (messageEntity.getMsgContent() instanceof MsgAudioCallEntity)
                    && ((MsgAudioCallEntity)messageEntity.getMsgContent()).getCallStatus()
                    == MsgAudioCallEntity.CallDisconnectedReason.REMOTE_OFFLINE.getValue()) {
                pushContent = ConversationMuteStore.INSTANCE.isMsgDetailEnabled() ? "正在语音呼叫你..." : "收到1条新的语音呼叫...";
            } else {
                pushContent = ConversationMuteStore.INSTANCE.isMsgDetailEnabled() ? ConversationDigest.digestOf(messageEntity, true) : "你收到了1条小甜蜜消息";
            }
        }

        pushNotificationMessage.setTargetId(message.getTargetId());
        // A sent time of 0 is treated as unknown and replaced by the current time.
        pushNotificationMessage.setReceivedTime(message.getSentTime() == 0 ? System.currentTimeMillis() : message.getSentTime());
        pushNotificationMessage.setSenderId(message.getSenderUserId());
        pushNotificationMessage.setSenderName(messageEntity.getSendUser().getName());
        // A null portrait becomes Uri.EMPTY instead of null.
        pushNotificationMessage.setSenderPortrait(messageEntity.getSendUser().getPortrait() != null ? Uri.parse(messageEntity.getSendUser().getPortrait()): Uri.EMPTY);
        pushNotificationMessage.setPushTitle(context.getPackageName());
        pushNotificationMessage.setPushContent(pushContent);
        // The push id is the local message id, so each message gets its own id.
        pushNotificationMessage.setPushId(String.valueOf(message.getMessageId()));
        pushNotificationMessage.setPushFlag(PushNotificationMessage.PushSourceType.LOCAL_MESSAGE.name());
        pushNotificationMessage.setSourceType(PushNotificationMessage.PushSourceType.LOCAL_MESSAGE);
        pushNotificationMessage.setExtra(message.getExtra());

        // Suppresses exactly one case: the target name equals the fixed system title and the
        // content contains both fixed keywords. Every other notification is sent.
        if(!(!TextUtils.isEmpty(pushNotificationMessage.getTargetUserName())&&
                !TextUtils.isEmpty(pushNotificationMessage.getPushContent())&&
                TextUtils.equals("系统消息",pushNotificationMessage.getTargetUserName())&&
                pushNotificationMessage.getPushContent().contains("游戏")&&
                pushNotificationMessage.getPushContent().contains("奖励"))){
            ChatNotificationHelper.sendNotification2(context, pushNotificationMessage);
        }
    }

    /**
     * Recovers the conversation target from a launch intent. Without extras it reads the targetId
     * and title query parameters, preferring the cached user name when the target is known, and
     * cancels that target's notifications. With extras it reads title, targetId and
     * conversation_target_photo. It returns null when no target id is found.
     */
    public static UserInfo parseUserInfo(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String name = null;
        String targetId = null;
        String icon = null;
        if (bundle == null) {
            Uri data = intent.getData();
            if (data != null) {
                targetId = data.getQueryParameter("targetId");
                if (!TextUtils.isEmpty(targetId) && RongImHelper.findUserEntity(targetId) != null) {
                    name = RongImHelper.findUserEntity(targetId).getUserName();
                } else {
                    name = data.getQueryParameter("title");
                }
            }
            // Runs even when the data or targetId is absent, passing null as the target.
            ChatNotificationHelper.cancelByTarget(context, targetId);
        } else {
            name = bundle.getString("title");
            targetId = bundle.getString("targetId");
            icon = bundle.getString("conversation_target_photo");
        }

        if (targetId == null) {
            return null;
        }
        // Uri.parse cannot take null, so a missing photo becomes an empty string.
        if (icon == null) {
            icon = "";
        }
        return new UserInfo(targetId, name, Uri.parse(icon));
    }

    //
    // High priority notification
    //

    public static void showNotification(
            Context context, String title, String content, String ticker,
            PendingIntent pendingIntent, int id, int defaults) {

        // Without a ticker, the code falls back to the rc_notification_ticker_text string, looked
        // up by name at runtime, so that resource must exist in the app package.
        String finalTick = ticker == null ? context.getResources().getString(context.getResources().getIdentifier("rc_notification_ticker_text", "string", context.getPackageName())) : ticker;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification needs its channel to exist before notify, so the
        // channel is created first.
        createNotificationChannel(context, nm);

        Notification notification = buildNotification(context, title, content, finalTick, pendingIntent);
        // Overwrites the all-defaults value (-1) set in buildNotification, so the caller's flags
        // decide sound, vibration and lights.
        notification.defaults = defaults;

        if (null != nm) {
            nm.notify(id, notification);
        }
    }

    private static void createNotificationChannel(Context context, NotificationManager nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id 3000 must match the id used in buildNotification. Creating an existing
            // channel again does not reset it, so this can run on every post.
            nm.createNotificationChannel(new NotificationChannel("3000", "Channel1", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != nm) {
            nm.cancel(notificationId);
        }
    }

    /**
     * Builds an auto-cancelling notification on channel 3000 with the app icon as the large icon
     * and the given title, text, ticker and tap intent.
     */
    private static Notification buildNotification(
            Context context,
            String title,
            String content,
            String ticker,
            PendingIntent pendingIntent) {

        // The custom small icon is used only from Lollipop on, and only if notification_small_icon
        // exists; getIdentifier returns 0 when it is missing. Otherwise the app icon is used.
        boolean useLargeIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        int smallIconRes = context.getResources().getIdentifier("notification_small_icon", "drawable", context.getPackageName());

        if (smallIconRes <= 0 || !useLargeIcon) {
            smallIconRes = context.getApplicationInfo().icon;
        }
        Drawable appIcon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap iconImg;
        if (appIcon instanceof BitmapDrawable) {
            iconImg = ((BitmapDrawable) appIcon).getBitmap();
        } else {
            // A non-bitmap app icon is drawn onto a new ARGB bitmap. Math.max(1, …) covers
            // drawables that report -1 for having no intrinsic size, which createBitmap would
            // reject.
            iconImg = Bitmap.createBitmap(Math.max(1, appIcon.getIntrinsicWidth()), Math.max(1, appIcon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(iconImg);
            appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            appIcon.draw(canvas);
        }

        return new NotificationCompat.Builder(context, "3000")
                .setLargeIcon(iconImg).setSmallIcon(smallIconRes)
                .setTicker(ticker).setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setWhen(System.currentTimeMillis())
                .setChannelId("3000")
                .setDefaults(-1).build();
    }

    /**
     * Creates the shared pool on first use and runs the callback once the alert sample has loaded;
     * later calls run the callback at once. It is synchronized so that concurrent first alerts
     * build only one pool. The load-complete listener keeps the first call's callback and ignores
     * the load status.
     */
    private static synchronized void loadSoundPool(Context context, Callbacks.VoidCallback onPlayCallback) {
        if (null == soundPool) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                // Up to 16 streams can play at once, and notification usage attributes route the
                // sound like a notification.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(16)
                        .setAudioAttributes(audioAttributes)
                        .build();
            } else {
                // Before Lollipop, the legacy constructor gives 16 streams on the notification
                // stream with quality 0.
                soundPool = new SoundPool(16, AudioManager.STREAM_NOTIFICATION, 0);
            }
            soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status) -> {
                if (onPlayCallback != null) {
                    onPlayCallback.callback();
                }
            });
            soundPool.load(context, R.raw.msg_alert, 1);
        } else {
            if (onPlayCallback != null) {
                onPlayCallback.callback();
            }
        }
    }
}
