/*
 * Base screen for a one-to-one call. onCreate registers the activity with CallListenerHub and a
 * ringer-mode receiver, and onDestroy undoes both. The IRongCallListener callbacks track whether
 * the call is connected, forward events to MediaCallKit's launcher and switch GiftStateHolder on
 * and off. The connected, overlayPermissionPending and resumed flags decide when the call may
 * shrink into the floating box, which needs overlay permission and a subclass-supplied action and
 * is paired with an ongoing-call notification. callDurationSeconds is seeded from the session's
 * active time in onResume and advanced once a second by a runnable on mainHandler.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.gift.svga.GiftStateHolder;
import com.cybetra.yami.common.base.BasePresenter;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseCallActivity extends BaseActivity<BasePresenter> implements IRongCallListener, PickupDetector.PickupListener {
    /**
     * The same constant is given to showNotification and to each cancelNotification call here, so
     * changing it affects both ends.
     */
    public static final int FLOAT_BOX_TIMEOUT_MS = 3000;
    private static final String TAG = "My:BaseCallActivity";
    private static final long ONE_SECOND_MS = 1000L;
    static final int POLL_INTERVAL_MS = 100;
    static final int MAX_RETRY_COUNT = 110;
    static final int RETRY_LIMIT = 6;
    static final String[] PERMISSIONS_AUDIO_VIDEO = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    static final String[] PERMISSIONS_AUDIO = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * The single ticking timer; startCallTimer replaces it and onDestroy removes it from
     * mainHandler.
     */
    private Runnable timerRunnable;
    /**
     * True once the call connects, or when onResume finds a positive duration; minimizeIfPermitted
     * does nothing while it is false.
     */
    private boolean connected;
    /**
     * Set by onCreate and every onResume and cleared by onActivityResult; it gates
     * restoreFromFloatBox in onStart and the float-box cleanup in onResume.
     */
    private boolean resumed;
    /**
     * Set when the overlay permission was prompted for and refused on a non-Xiaomi brand; it
     * blocks minimizing until a later check finds the permission granted.
     */
    private boolean overlayPermissionPending;
    /**
     * Created in onCreate; postOneSecond, postDelayed and startCallTimer need onCreate to have run
     * first.
     */
    protected Handler mainHandler;
    /**
     * Read by OverlayPermissionConsumer to choose between reportCallEnd and finish.
     */
    protected boolean minimized;
    protected PickupDetector pickupDetector;
    /**
     * Both stay null until setStatusBarTransparent runs; until then onPickupChanged only logs.
     */
    protected PowerManager powerManager;
    protected PowerManager.WakeLock proximityWakeLock;
    private boolean proximityLocked;
    /**
     * Seconds since the call became active, shared by onResume and CallTimerRunnable.
     */
    private long callDurationSeconds = 0L;
    /**
     * When true, a missing session in onResume does not finish the screen, and the disconnect
     * toast uses a fixed text instead of the reason.
     */
    protected boolean peerOffline = false;
    /**
     * Registered for ringer-mode changes in onCreate and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    protected final BroadcastReceiver ringerModeReceiver = new RingerModeChangeReceiver(this);
    /**
     * Time of the last createLoadingPage call that returned false.
     */
    private long lastClickTime = 0L;
    boolean handled = false;

    public long getCallDurationSeconds() {
        return this.callDurationSeconds;
    }

    /**
     * The settings table and key depend on the manufacturer; a missing setting defaults to 0 and
     * so reads as false.
     */
    private boolean isVibrateOnRing() {
        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            return Settings.System.getInt(contentResolver, "vibrate_in_normal", 0) == 1;
        } else if (Build.MANUFACTURER.equals("smartisan")) {
            return Settings.Global.getInt(contentResolver, "telephony_vibration_enabled", 0) == 1;
        } else {
            return Settings.System.getInt(contentResolver, "vibrate_when_ringing", 0) == 1;
        }
    }

    @Override
    public void initView3() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    public void restoreFromFloatBox(Bundle bundle) {

    }

    /**
     * Result of the permission request for the call's media; the single-call screen continues
     * or closes.
     */
    public void onMediaSwitched(boolean audioEnabled) {
    }

    /**
     * Subclasses fill the bundle with float-box state and return an action; returning null, as
     * here, stops returnToFloatBox from showing anything.
     */
    public String getFloatBoxAction(Bundle bundle) {
        return null;
    }

    protected SurfaceView getLocalView() {
        return null;
    }

    /**
     * Shrinks the call into the floating box. It needs overlay permission (prompting if missing)
     * and a non-null action. The media type is read back from the bundle the subclass filled, and
     * an absent key reads as 0.
     */
    private void returnToFloatBox() {
        Bundle bundle = new Bundle();
        String action = getFloatBoxAction(bundle);
        boolean isPermissionGranted = checkOverlayPermission(true);
        if (isPermissionGranted) {
            if (action != null) {
                bundle.putString("action", action);
                FloatBoxManager.showFloatBox(this, getApplicationContext(), bundle, getLocalView());
                int mediaType = bundle.getInt("mediaType");
                String body = getString(mediaType == RongCallCommon.CallMediaType.AUDIO.getValue() ? R.string.rc_audio_call_on_going : R.string.rc_video_call_on_going);
                showOngoingNotification(getString(R.string.rc_call_on_going), body);
                // On API 23 and above, the activity closes only if drawing over other apps is
                // allowed; on older versions it always closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else {
            // Without permission, an event with code 3 and a prompt text is posted instead of
            // minimizing.
            EventBusUtils.sendMessageWithObject(3, "请打开悬浮窗权限");
        }


    }

    /**
     * Minimizes only after the call is connected and while no refused overlay prompt is pending;
     * on API 23 and above, drawing over apps must also be allowed.
     */
    private void minimizeIfPermitted() {
        if (connected && !overlayPermissionPending) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    returnToFloatBox();
                }
            } else {
                returnToFloatBox();
            }
        }
    }

    /**
     * Only Xiaomi brands or API 23 and above are checked through PermissionCheckUtils, which
     * prompts when shouldPrompt is set; other devices count as granted. A refusal sets
     * overlayPermissionPending only when the user was prompted and the brand is not Xiaomi, so
     * Xiaomi refusals never block minimizeIfPermitted.
     */
    private boolean checkOverlayPermission(boolean shouldPrompt) {
        if (Build.BRAND.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionCheckUtils.checkFloatWindowPermission(this, shouldPrompt)) {
                overlayPermissionPending = false;
                return true;
            } else {
                if (shouldPrompt && !Build.BRAND.toLowerCase().contains("xiaomi")) {
                    overlayPermissionPending = true;
                }

                return false;
            }
        } else {
            overlayPermissionPending = false;
            return true;
        }
    }

    public void showToast2(String text) {
        ToastUtils.showToast(text);
    }

    public void showOngoingNotification(String title, String content) {
        // Builds an intent back to this screen. It keeps the launching intent's action, is limited
        // to this app and carries the subclass's float-box bundle plus the resume-call action,
        // which onStart can restore from.
        Intent intent = new Intent(this.getIntent().getAction());
        Bundle bundle = new Bundle();
        this.getFloatBoxAction(bundle);
        intent.setPackage(this.getPackageName());
        intent.putExtra("floatbox", bundle);
        intent.putExtra("callAction", RongCallAction.ACTION_RESUME_CALL.getName());
        // Request code 1000 with FLAG_UPDATE_CURRENT makes repeat calls reuse the same pending
        // intent, replacing its extras with the latest bundle.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        CallNotificationHelper.showNotification(this, title, content, null, pendingIntent, FLOAT_BOX_TIMEOUT_MS, 4);
    }

    /**
     * Debounce that returns true (ignore) when called within 150 ms of the last accepted call, and
     * otherwise records the time and returns false. For example, after a call accepted at 1000 ms,
     * a call at 1100 ms returns true and leaves the mark unchanged, while one at 1160 ms returns
     * false.
     */
    public boolean createLoadingPage() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 150) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    protected void removeLoadingPage() {
        // Creates the PickupDetector lazily with this activity passed in; later calls keep the
        // existing detector.
        if (pickupDetector == null) {
            pickupDetector = new PickupDetector(this);
        }

    }

    protected void setStatusBarTransparent() {
        // Gets PowerManager and a proximity screen-off wake lock lazily; onPickupChanged depends
        // on this having run.
        if (powerManager == null) {
            powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "My:BaseCallActivity");
        }

    }

    protected void releaseCallKit() {
        MediaCallKit.updateAlerts(getApplication(), false);
    }


    @Override
    public void onPickupChanged(boolean pickedUp) {
        if (proximityWakeLock == null) {
            RLog.d("My:BaseCallActivity", "No PROXIMITY_SCREEN_OFF_WAKE_LOCK");
        } else {
            if (pickedUp && !proximityWakeLock.isHeld()) {
                proximityWakeLock.acquire();
            }
            if (!pickedUp && proximityWakeLock.isHeld()) {
                try {
                    proximityWakeLock.setReferenceCounted(false);
                    proximityWakeLock.release();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared so that the next onResume skips hiding the float box and cancelling the
        // notification; onResume sets it again afterwards.
        this.resumed = false;
        if (MediaCallKit.getActivityLauncher() != null) {
            List<String> list = MediaCallKit.getActivityLauncher().handleActivityResult(requestCode, resultCode, data);
            // Null or empty lists are ignored; otherwise the subclass hook handles them.
            if (list != null && list.size() > 0) {
                this.handleResultList(list);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        if (MediaCallKit.getActivityLauncher() != null) {
            MediaCallKit.getActivityLauncher().onCallConnected(callSession, localVideo);
        }
        // Minimizing and gifting become possible only once the call has connected.
        connected = true;
        GiftStateHolder.getInstance().setEnabled(true);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        if (MediaCallKit.getActivityLauncher() != null) {
            MediaCallKit.getActivityLauncher().onCallDisconnected(callSession, reason);
        }
        FloatBoxManager.handleCallDisconnected(this, callSession, reason);
        connected = false;
        // The reason text comes from getDisconnectReasonText, and peerOffline overrides it with a
        // fixed text.
        String toastReason = getDisconnectReasonText(this, reason);
        if (peerOffline) {
            toastReason = "对方离线";
        }

        if (toastReason != null) {
            showToast2(toastReason);
        }

        // Clears the ongoing-call notification and removes this activity from the hub once the
        // call ends.
        CallNotificationHelper.cancelNotification(this, FLOAT_BOX_TIMEOUT_MS);
        CallListenerHub.getInstance().removeListener(this);
        GiftStateHolder.getInstance().setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarVisibility(View.GONE);
        RLog.d(TAG, "BaseCallActivity onCreate");
        this.resumed = true;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // If the screen is off, a wake lock with ACQUIRE_CAUSES_WAKEUP is acquired and released at
        // once, only to switch the screen on.
        if (!powerManager.isScreenOn()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "My:BaseCallActivity");
            wakeLock.acquire();
            wakeLock.release();
        }

        this.mainHandler = new Handler();
        // Removes hub listeners of the SingleCallActivity type before adding this activity.
        if (CallListenerHub.getInstance() != null) {
            CallListenerHub.getInstance().removeListenersOfType(SingleCallActivity.class);
            CallListenerHub.getInstance().addListener(this);
        }

        FloatBoxManager.reset();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        this.registerReceiver(this.ringerModeReceiver, intentFilter);
        GiftStateHolder.getInstance().setActive(true);
        MediaCallKit.updateCallSession(false, getApplication(), null, false);
    }

    @Override
    protected void onDestroy() {
        CallListenerHub.getInstance().release();
        this.mainHandler.removeCallbacks(this.timerRunnable);
        this.unregisterReceiver(this.ringerModeReceiver);
        // Returns the audio mode to normal when the screen goes away.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        RLog.d(TAG, "BaseCallActivity onDestroy");
        GiftStateHolder.getInstance().setActive(false);
        super.onDestroy();
    }

    void onMinimizeClick(View view) {
        // Also called by OverlayCheckHandler once overlays are allowed. It prompts for overlay
        // permission if needed and, on API 23 and above, still requires canDrawOverlays before
        // minimizeIfPermitted; otherwise it posts the code-3 prompt event.
        boolean isPermissionGranted = checkOverlayPermission(true);
        if (isPermissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    EventBusUtils.sendMessageWithObject(3, "请打开悬浮窗权限");
                } else {
                    minimizeIfPermitted();
                }
            } else {
                minimizeIfPermitted();
            }
        } else {
            EventBusUtils.sendMessageWithObject(3, "请打开悬浮窗权限");
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        if (MediaCallKit.getActivityLauncher() != null) {
            MediaCallKit.getActivityLauncher().onRemoteUserInvited(userId, mediaType);
        }
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> service) {

    }

    @Override
    public void onNetworkSendLost(int mediaType, int rtt) {

    }

    @Override
    public void onAudioLevelSend(String audioLevel) {
    }

    @Override
    public void onRemoteUserRinging(String userId) {

    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {

    }

    @Override
    public void onCallOutgoing(RongCallSession callProfile, SurfaceView localView) {

    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean isVideoEnable) {

    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean muted) {

    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        PermissionCheckUtils.hasPermissions(this, permissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RLog.d(TAG, "BaseCallActivity onResume");
        RongCallSession callSession = null;
        if (RongCallClient.getInstance() != null) {
            callSession = RongCallClient.getInstance().getCallSession();
        }

        // finish() only schedules closing, so the steps below still run this time with a null
        // session.
        if (callSession == null && !peerOffline) {
            this.finish();
        }

        CallListenerHub.getInstance().addListener(this);
        // Hides the floating box and drops the ongoing notification, unless onActivityResult has
        // just cleared the flag.
        if (this.resumed) {
            FloatBoxManager.hideFloatBox(this);
            CallNotificationHelper.cancelNotification(this, FLOAT_BOX_TIMEOUT_MS);
        }

        long activeTime;
        if (callSession != null) {
            activeTime = callSession.getActiveTime();
        } else {
            activeTime = 0L;
        }

        // The duration comes from the session's active time; for example, a call active since
        // 90,500 ms ago gives 90 s. A value of 0 means not yet active and resets the count.
        if (activeTime == 0L) {
            this.callDurationSeconds = 0L;
        } else {
            this.callDurationSeconds = (System.currentTimeMillis() - activeTime) / 1000L;
        }

        this.resumed = true;
        // A positive duration means the call was already connected before this screen resumed, so
        // minimizing is allowed again.
        if (this.callDurationSeconds > 0L) {
            this.connected = true;
        }

        // Rechecks without prompting; if the permission is now granted, the pending flag clears
        // and minimizing works again.
        if (this.overlayPermissionPending) {
            this.checkOverlayPermission(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The floatbox extras, such as those built in showOngoingNotification, reach the subclass
        // only while resumed is set.
        Bundle extras = this.getIntent().getBundleExtra("floatbox");
        if (this.resumed && extras != null) {
            this.restoreFromFloatBox(extras);
        }

    }

    public void setCallConnected(boolean connected) {
        this.connected = connected;
    }

    public void postOneSecond(Runnable runnable) {
        this.mainHandler.postDelayed(runnable, 1000L);
    }

    public void postDelayed(Runnable runnable, long delay) {
        this.mainHandler.postDelayed(runnable, delay);
    }

    public void startCallTimer(TextView timeView) {
        // Any previous timer is removed first so only one runnable ticks. The new one runs at
        // once, so the shown time starts at the current duration plus one second.
        if (this.timerRunnable != null) {
            this.mainHandler.removeCallbacks(this.timerRunnable);
        }

        this.timerRunnable = new BaseCallActivity.CallTimerRunnable(timeView);
        this.mainHandler.post(this.timerRunnable);
    }

    /**
     * Maps a disconnect reason to a string resource, with several reasons sharing a text. Reasons
     * without a case return the empty string, never null.
     */
    public static String getDisconnectReasonText(Context context, RongCallCommon.CallDisconnectedReason reason) {
        String text = "";
        switch (reason) {
            case CANCEL:
                text = context.getString(R.string.rc_voip_mo_cancel);
                break;
            case REJECT:
                text = context.getString(R.string.rc_voip_mo_reject);
                break;
            case NO_RESPONSE:
            case BUSY_LINE:
                text = context.getString(R.string.rc_voip_mo_no_response);
                break;
            case REMOTE_BUSY_LINE:
                text = context.getString(R.string.rc_voip_mt_busy);
                break;
            case REMOTE_CANCEL:
                text = context.getString(R.string.rc_voip_mt_cancel);
                break;
            case REMOTE_REJECT:
                text = context.getString(R.string.rc_voip_mt_reject);
                break;
            case REMOTE_NO_RESPONSE:
                text = context.getString(R.string.rc_voip_mt_no_response);
                break;
            case HANGUP:
            case REMOTE_HANGUP:
            case NETWORK_ERROR:
            case INIT_VIDEO_ERROR:
                text = context.getString(R.string.rc_voip_call_terminalted);
                break;
            case OTHER_DEVICE_HAD_ACCEPTED:
                text = context.getString(R.string.rc_voip_call_other);
                break;
            case ENGINE_UNSUPPORTED:
                text = "ENGINE_UNSUPPORTED";
        }
        return text;
    }

    public void onStateChanged(boolean active) {

    }

    protected void handleResultList(List<String> list) {

    }

    protected void forwardPermissionResult(ArrayList<String> permissions) {
        // Hands the permission list to the launcher's requestPermissions, if a launcher is set.
        if (MediaCallKit.getActivityLauncher() != null) {
            MediaCallKit.getActivityLauncher().requestPermissions(this, permissions);
        }
    }

    @androidx.annotation.RequiresApi(Build.VERSION_CODES.M)
    boolean checkPermissionsForType(RongCallCommon.CallMediaType callMediaType, int requestCode) {
        boolean isHasPermission = false;
        String[] permissions = null;
        if (callMediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS};
        } else if (callMediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        }

        if (permissions != null) {

            boolean isGranted = PermissionCheckUtils.hasPermissions(this, permissions);
            if (!isGranted) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(permissions).subscribe(new PermissionRequestConsumer(this));

            } else {
                isHasPermission = true;
            }
        }

        return isHasPermission;
    }

    /**
     * Advances the shared callDurationSeconds by one, shows it and reposts itself every second
     * until removed from mainHandler, even when the text view is null.
     */
    private class CallTimerRunnable implements Runnable {
        private TextView textView;

        public CallTimerRunnable(TextView timeTextView) {
            textView = timeTextView;
        }

        @Override
        public void run() {
            ++callDurationSeconds;
            String text;
            if (textView != null) {
                if (callDurationSeconds >= 3600) {
                    text = String.format("%d:%02d", callDurationSeconds / 60, callDurationSeconds % 60);
                } else {
                    // Below an hour it shows minutes and seconds, so 125 s gives 02:05.
                    text = String.format("%02d:%02d", callDurationSeconds % 3600 / 60, callDurationSeconds % 60);
                }

                textView.setText(text);
            }

            mainHandler.postDelayed(this, 1000L);
        }
    }
}
