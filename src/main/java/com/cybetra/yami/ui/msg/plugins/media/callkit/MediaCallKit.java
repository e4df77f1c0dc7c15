/*
 * Coordinates one-to-one calls. It opens outgoing audio and video call screens, handles incoming
 * audio calls (RongCallSession) and incoming video calls (MakePhoneCallBean), and drives the
 * ringtone and vibration. For an incoming call: when f_2.q() is true and the app manager reports a
 * current activity, the call screen opens directly. Otherwise the call is stored in callSession or
 * phoneCallBean, an activity lifecycle callback is registered, and a notification with a
 * PendingIntent that reopens the screen is shown. updateAlerts(true) starts the looping ringtone
 * and vibration according to the user's mute settings, and updateAlerts(false) frees both.
 * onCallEnded and onPushCallChoice clear the video-call state and stop the alerts. All state lives
 * in static fields shared by every caller.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.Toast;

import com.blankj.utilcode.util.f_2;
import com.jess.arms.integration.d_2;
import com.libalum.util.PermissionCheckUtils;
import com.garrolia.pick.im.model.privatechat.CallChoiceEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.MmkvStore;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.activity.CallVideoActivity;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;

public class MediaCallKit {

    private static DataProvider dataProvider;
    private static MediaCallCallback activityLauncher;
    /**
     * Set by updateCallSession(true) and cleared by updateCallSession(false). handleIncomingCall
     * reads it to decide whether alerts still need starting.
     */
    static volatile RongCallSession callSession;
    /**
     * Set by updateVideoCallSession(true) and cleared by updateVideoCallSession(false), which
     * onCallEnded and onPushCallChoice both call.
     */
    static volatile MakePhoneCallBean phoneCallBean;
    /**
     * Created lazily by startRingtone and released and set to null by updateAlerts(false), so the
     * next ring builds a new player.
     */
    private static volatile MediaPlayer ringtonePlayer;

    public static MediaCallCallback getActivityLauncher() {
        return activityLauncher;
    }

    public static DataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * A session whose active time is still 0 does not count as active. Only a session with a
     * positive active time makes rejectIfBusy refuse a new call.
     */
    public static boolean isCallActive() {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        return session != null && session.getActiveTime() > 0L;
    }

    /**
     * Nothing is launched, and no alert starts, unless checkCallPreconditions passes. An AUDIO
     * media type selects the single-audio action and any other type selects single-video. The
     * activity is resolved by implicit action, limited to this app's package, and the ringtone and
     * vibration start right after launch.
     */
    public static void startVoipCall(Context context, String targetId, String action, String orderNumber, RongCallCommon.CallMediaType mediaType, boolean isACall) {
        if (checkCallPreconditions(context, mediaType)) {
            String actionName = mediaType.equals(RongCallCommon.CallMediaType.AUDIO) ? "io.rong.intent.action.voip.SINGLEAUDIO"
                    : "io.rong.intent.action.voip.SINGLEVIDEO";
            Intent intent = new Intent(actionName);
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", action);
            intent.putExtra("orderNumber", orderNumber);
            intent.putExtra("offlineStatus", isACall);
            // Android requires a new task when starting an activity from a non-Activity context,
            // and this method accepts any Context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            updateAlerts(context, true);
        }
    }

    /**
     * Reuses one player across rings. reset returns it to the idle state so setDataSource is
     * allowed again, and prepareAsync leads to the prepared listener, which loops and starts
     * playback.
     */
    private static void startRingtone(Context ctx) {
        if (ringtonePlayer == null) {
            ringtonePlayer = new MediaPlayer();
            // The prepared listener is attached only when the player is created; it makes each
            // prepared ringtone loop until updateAlerts(false) stops it.
            ringtonePlayer.setOnPreparedListener(mp -> {
                if (mp != null) {
                    mp.setLooping(true);
                    mp.start();
                }
            });
        }
        try {
            ringtonePlayer.reset();
            AssetFileDescriptor afd = ctx.getResources().openRawResourceFd(R.raw.voip_call);
            ringtonePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has returned, because the player no
            // longer needs the caller's copy.
            afd.close();
            ringtonePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                AssetFileDescriptor afd = ctx.getResources().openRawResourceFd(R.raw.voip_call);
                ringtonePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                ringtonePlayer.prepareAsync();
            } catch (Exception e2) {
                LogUtils.e("MediaCallKit", "Ringtone not found: " + e2.getMessage());
            }
        }
    }

    /**
     * A null session does nothing, and the method always returns true. With f_2.q() true but no
     * current activity reported, nothing is launched and no alert starts. With f_2.q() false, the
     * session is stored, a notification is shown and the alerts start.
     */
    public static boolean handleIncomingCall(Context context, RongCallSession callSession, boolean isPermissionCallType) {
        if (callSession != null) {
            if (f_2.q()) {
                d_2 appManager = App.getInstance().a().a();
                Activity currentActivity = appManager != null ? appManager.e() : null;
                if (currentActivity != null) {
                    LogUtils.d("fu_fu", "接听电话请求，呼起app");
                    Intent launchSingleAudioCallIntent =
                            new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
                    launchSingleAudioCallIntent.putExtra("callSession", callSession);
                    launchSingleAudioCallIntent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName());
                    // Equivalent to putting isPermissionCallType itself as the checkPermissions
                    // extra.
                    if (isPermissionCallType) {
                        launchSingleAudioCallIntent.putExtra("checkPermissions", true);
                    } else {
                        launchSingleAudioCallIntent.putExtra("checkPermissions", false);
                    }
                    launchSingleAudioCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchSingleAudioCallIntent.setPackage(context.getPackageName());
                    context.startActivity(launchSingleAudioCallIntent);
                    // When callSession is already set, for example by an earlier pass through the
                    // notification branch, the alerts are not started a second time.
                    if (MediaCallKit.callSession == null) {
                        updateAlerts(context, true);
                    }
                }
            } else {
                updateCallSession(true, context, callSession, isPermissionCallType);
                updateAlerts(context, true);
            }
        }
        return true;

    }

    /**
     * Request code 300 with FLAG_UPDATE_CURRENT means a later incoming audio call reuses the same
     * PendingIntent with its extras replaced by the newest session. The video intent uses 310, so
     * the two never overwrite each other.
     */
    private static PendingIntent createIncomingCallIntent(Context context, RongCallSession session, boolean isPermissionCallType) {
        Intent launchSingleAudioCallIntent = new Intent();
        launchSingleAudioCallIntent.setAction("io.rong.intent.action.voip.SINGLEAUDIO");
        launchSingleAudioCallIntent.putExtra("callSession", session);
        launchSingleAudioCallIntent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName());
        if (isPermissionCallType) {
            launchSingleAudioCallIntent.putExtra("checkPermissions", true);
        } else {
            launchSingleAudioCallIntent.putExtra("checkPermissions", false);
        }
        launchSingleAudioCallIntent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 300, launchSingleAudioCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens CallVideoActivity by explicit component. The call_type value 1 matches what
     * handleIncomingVideoCall passes to CallVideoActivity.Launcher.start, while startVideoCall
     * passes 0.
     */
    private static PendingIntent createVideoCallIntent(Context context, MakePhoneCallBean phoneCallBean) {
        Intent launchVideoCallIntent = new Intent();
        launchVideoCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchVideoCallIntent.setComponent(new ComponentName(context, CallVideoActivity.class));
        launchVideoCallIntent.putExtra("video_call_info", phoneCallBean);
        launchVideoCallIntent.putExtra("call_type", 1);
        launchVideoCallIntent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 310, launchVideoCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Unlike startVoipCall, no permission, busy or connection check runs here; the screen opens
     * and the alerts start unconditionally.
     */
    public static void startVideoCall(Context context, MakePhoneCallBean phoneCallBean, boolean isPermissionCallType) {
        CallVideoActivity.Launcher.start(context, phoneCallBean, 0, isPermissionCallType);
        updateAlerts(context, true);
    }

    /**
     * Returns false only in the foreground case where a current activity exists and the stored
     * CALL_VIDEO_WAITING flag is true; then nothing is launched or alerted. Every other path,
     * including a null bean, returns true.
     */
    public static boolean handleIncomingVideoCall(Context context, MakePhoneCallBean phoneCallBean) {
        if (phoneCallBean != null) {
            if (f_2.q()) {
                d_2 appManager = App.getInstance().a().a();
                Activity currentActivity = appManager != null ? appManager.e() : null;
                if (currentActivity != null) {
                    boolean isWaiting = MmkvStore.getBoolean("CALL_VIDEO_WAITING");
                    if (isWaiting) {
                        return false;
                    }
                    LogUtils.d("fu_fu", "接听电话请求，呼起app");
                    CallVideoActivity.Launcher.start(context, phoneCallBean, 1, false);
                    if (MediaCallKit.phoneCallBean == null) {
                        updateAlerts(context, true);
                    }
                }
            } else {
                updateVideoCallSession(true, context, phoneCallBean);
                updateAlerts(context, true);
            }
        }
        return true;
    }

    /**
     * Calling getInstance first ensures the listener hub is registered with RongCallClient before
     * a session is stored. Unregistering before registering keeps the lifecycle callback attached
     * only once, even when create is repeated. The session is stored even when notifications are
     * disabled; only the notification is skipped.
     */
    public static void updateCallSession(boolean create, Context context, RongCallSession session, boolean isPermissionCallType) {
        CallListenerHub.getInstance();
        if (create) {
            callSession = session;
            App.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            App.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
            if (ConversationMuteStore.INSTANCE.isNewMsgNotifyEnabled()) {
                ChatNotificationHelper.showAudioCallNotification(context, session,
                        createIncomingCallIntent(context, session, isPermissionCallType));
            }
        } else {
            callSession = null;
            App.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            ChatNotificationHelper.cancelNotification(context, ChatNotificationHelper.callNotificationId);
        }
    }

    /**
     * Follows the same pattern as updateCallSession but without touching the listener hub. Both
     * methods cancel the same callNotificationId, so clearing either kind of call removes
     * whichever call notification is showing.
     */
    public static void updateVideoCallSession(boolean create, Context context, MakePhoneCallBean phoneCallBean) {
        if (create) {
            MediaCallKit.phoneCallBean = phoneCallBean;
            App.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            App.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
            if (ConversationMuteStore.INSTANCE.isNewMsgNotifyEnabled()) {
                ChatNotificationHelper.showVideoCallNotification(context, phoneCallBean,
                        createVideoCallIntent(context, phoneCallBean));
            }
        } else {
            MediaCallKit.phoneCallBean = null;
            App.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            ChatNotificationHelper.cancelNotification(context, ChatNotificationHelper.callNotificationId);
        }
    }

    /**
     * Fetched from the system on first use and dropped by updateAlerts(false), so each start after
     * a stop fetches it again.
     */
    private static volatile Vibrator vibrator;

    /**
     * When starting, nothing happens if new-message notifications are off; sound and vibration are
     * then each gated by their own setting. When stopping, both alerts are torn down whatever the
     * settings are.
     */
    public static void updateAlerts(Context context, boolean start) {
        if (start) {
            if (ConversationMuteStore.INSTANCE.isNewMsgNotifyEnabled()) {
                if (ConversationMuteStore.INSTANCE.isSoundEnabled()) {
                    startRingtone(context);
                }
                if (ConversationMuteStore.INSTANCE.isVibrationEnabled()) {
                    if (vibrator == null) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    } else {
                        vibrator.cancel();
                    }
                    // The pattern {500, 1000} with repeat index 0 waits 500 ms, vibrates for 1000
                    // ms, then loops from the start until cancel is called.
                    vibrator.vibrate(new long[]{500L, 1000L}, 0);
                }
            }
        } else {
            if (ringtonePlayer != null) {
                // stop is called only while playing; reset and release then free the native
                // player, and setting the field to null makes the next startRingtone build a new
                // one.
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.stop();
                }
                ringtonePlayer.reset();
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        }

    }

    /**
     * Acts only when a reason is given. It clears the stored video call, its lifecycle callback
     * and the call notification, and stops the alerts; the callSession field is not changed here.
     * It always returns true.
     */
    public static boolean onCallEnded(Context context,
                                      RongCallCommon.CallDisconnectedReason reason) {
        if (reason != null) {
            updateVideoCallSession(false, context, null);
            updateAlerts(context, false);
        }
        return true;
    }

    /**
     * Runs the same cleanup as onCallEnded, then posts the received entity on the event bus under
     * the video-status key so other screens can react. A null entity does nothing. It always
     * returns true.
     */
    public static boolean onPushCallChoice(Context context, CallChoiceEntity data) {
        if (data != null) {
            updateVideoCallSession(false, context, null);
            updateAlerts(context, false);

            EventBusUtils.postEventWithObject("RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_STATUS", data);
        }
        return true;
    }

    /**
     * Checks run in this order: record-audio permission (only when the context is an Activity;
     * other contexts skip it), then the busy check, then the IM connection state. The first check
     * that fails ends the method, and the last two show a toast.
     */
    private static boolean checkCallPreconditions(Context context, RongCallCommon.CallMediaType mediaType) {
        if (context instanceof Activity) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            if (!PermissionCheckUtils.checkPermissions((Activity) context, permissions)) {
                return false;
            }
        }
        if (rejectIfBusy(context)) {
            return false;
        }
        if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            Toast.makeText(context, context.getResources().getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows the start-failure toast and returns true while an answered call exists, so callers
     * should stop on true.
     */
    public static boolean rejectIfBusy(Context context) {
        if (isCallActive()) {
            Toast.makeText(context, context.getResources().getString(R.string.rc_voip_call_audio_start_fail), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * One shared instance, so the unregister and register calls in the update methods always refer
     * to the same object and never attach it twice.
     */
    private static Application.ActivityLifecycleCallbacks activityCallbacks = new CallActivityCallbacks();

    /**
     * Stored statically and returned by getDataProvider; it stays null until this is called.
     */
    public static void setDataProvider(DataProvider provider) {
        dataProvider = provider;
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO,
        CALL_MEDIA_TYPE_VIDEO
    }

    public interface ItemsConsumer {
        void onItems(ArrayList<String> items);
    }

    public interface ResultCallback {
        void onResult(ArrayList<String> items);
    }

    public interface DataProvider {
        ArrayList<String> fetch(String providerId, ResultCallback callback);
    }

    /**
     * Stored statically and returned by getActivityLauncher; it stays null until this is called.
     */
    public static void setActivityLauncher(MediaCallCallback callback) {
        activityLauncher = callback;
    }
}
