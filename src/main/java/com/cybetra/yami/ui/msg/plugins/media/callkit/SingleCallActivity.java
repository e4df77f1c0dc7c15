/*
 * Runs the screen for a one-to-one voice or video call, for both the calling and the receiving
 * side. onCreate reads the intent extras to decide the call direction and the media type, then
 * attaches either an AudioUI or a VideoUI and starts or joins the call through initCallFromIntent
 * once permissions allow it. Call-client callbacks (outgoing, connected, media changed,
 * disconnected) and the button listeners then update the same shared fields: callSession, muted,
 * handFree, connected2 and targetId. Hangups and call ends are reported to the server by order
 * number and written to the chat as a custom call-record message. The mute and speaker state is
 * saved into a Bundle for the floating window and read back from it when the call is restored.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import androidx.annotation.RequiresApi;

import com.libalum.util.PermissionCheckUtils;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.ui.msg.plugins.media.AudioUI;
import com.cybetra.yami.ui.msg.plugins.media.VideoUI;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleCallActivity extends BaseCallActivity implements android.os.Handler.Callback,
    CallButtonListener {
  private static final String TAG = "VoIPSingleActivity";
  /**
   * Picked in onCreate and onNewIntent from the intent action (outgoing calls) or from the session
   * (other calls); it decides which UI is built and which permission set is checked.
   */
  private RongCallCommon.CallMediaType mediaType;
  /**
   * Replaced by each callback that receives a session, so it holds the most recent session seen
   * rather than one fixed object.
   */
  private RongCallSession callSession;
  /**
   * Mirrors the mute button's selected state; it is written into the float-box Bundle and applied
   * to the call client when the call connects.
   */
  private boolean muted = false;
  /**
   * True means speakerphone; initCallFromIntent sets it to false for audio calls and true for
   * video calls, and a wired headset overrides it when the call connects.
   */
  private boolean handFree = false;
  private VideoUI videoUI;
  AudioUI audioUI;
  private boolean checkPermissions = false;
  /**
   * Message code 1 is the one handleMessage consumes, the one removed from mainHandler when the
   * call drops to audio, and the one the overlay check sends with a 100 ms delay.
   */
  private int removeMessageCode = 1;
  private int callRole;//通话角色 0 主叫 1 接听方
  private String targetId = null;
  /**
   * Static, so it outlives a single activity instance; onCallDisconnected reads it and then clears
   * it so it cannot affect the next call.
   */
  public static boolean remoteNetworkError = false;
  private LifecycleSubscriber httpHelper;
  /**
   * Stays empty unless the intent carries an orderNumber extra; it is embedded in the outgoing
   * call's extra JSON, where parseOrderNumber reads it back.
   */
  private String orderNumber = "";
  int pendingState;
  private boolean connected2 = false;//是否接通过
  /**
   * Set outside this file; after the overlay settings screen returns, it decides whether the
   * delayed check message is sent, and it is then reset.
   */
  private boolean debugFlag;
  Handler handler = new OverlayCheckHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the false event posted in onDestroy, so the stream is muted only while this
    // screen exists.
    EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE",true);
    setContentView(R.layout.rc_voip_activity_single_call);
    // On recreation with no call client there is no call to rebind to, so the screen closes before
    // any UI is built.
    if (savedInstanceState != null && RongCallClient.getInstance() == null) {
      finish();
      return;
    }
    Intent intent = getIntent();
    String callAction = intent.getStringExtra("callAction");
    if (TextUtils.isEmpty(callAction)) {
      finish();
      return;
    }
    if (intent != null) {
      peerOffline = intent.getBooleanExtra("offlineStatus", false);
      if (intent.getStringExtra("orderNumber") != null) {
        orderNumber = intent.getStringExtra("orderNumber");
      }
    }
    httpHelper = new LifecycleSubscriber();
    this.checkPermissions = intent.getBooleanExtra("checkPermissions", false);

    // valueOf throws for a string that names no constant, so the callAction extra must match a
    // RongCallAction name exactly.
    RongCallAction action = RongCallAction.valueOf(callAction);
    if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
      if ("io.rong.intent.action.voip.SINGLEAUDIO".equals(intent.getAction())) {
        this.mediaType = RongCallCommon.CallMediaType.AUDIO;
      } else {
        this.mediaType = RongCallCommon.CallMediaType.VIDEO;
      }
    } else if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
      this.callSession = intent.getParcelableExtra("callSession");
      this.mediaType = callSession.getMediaType();
    } else {
      if (RongCallClient.getInstance() != null) {
        this.callSession = RongCallClient.getInstance().getCallSession();
      }
      if (callSession != null) {
        this.mediaType = callSession.getMediaType();
      }
    }

    // A null media type only happens in the fallback branch when the client has no current
    // session, meaning the peer hung up while the screen was being restored, so it is handled as a
    // remote hangup.
    if (mediaType != null) {
      if (this.mediaType == RongCallCommon.CallMediaType.AUDIO) {
        this.audioUI = new AudioUI(this);
        this.audioUI.setOnMediaButtonClickListener(this);
        if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
          this.audioUI.showIncomingCall();
        } else {
          this.audioUI.showHangupButton();
        }
        addCallView(audioUI);
      } else {
        this.videoUI = new VideoUI(this);
        this.videoUI.setOnMediaButtonClickListener(this);
        if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
          this.videoUI.showInvitingLayout();
        } else {
          this.videoUI.showOutgoingCall();
        }
        addCallView(videoUI);
      }
    } else {
      RLog.w(TAG, "恢复的瞬间，对方已挂断");
      setCallConnected(false);
      MediaCallKit.onCallEnded(this, RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP);
      finish();
      return;
    }

    // 0 means caller and 1 means callee; sendCallMessage maps these to record roles 1 and 2.
    this.callRole = RongCallAction.ACTION_OUTGOING_CALL.equals(action) ? 0 : 1;
    // Request code 100 links this check to the results handled in onActivityResult and
    // onRequestPermissionsResult; when permissions are missing, the call is started from there
    // instead.
    if (checkPermissionsForType(mediaType, 100)) {
      initCallFromIntent();
    }

    try {
      if (intent != null) {
        this.targetId = intent.getStringExtra("targetId");
      }
      // An incoming call may arrive without a targetId extra, so the inviter of the parcelled
      // session is used as the peer.
      if (TextUtils.isEmpty(targetId)) {
        RongCallAction action2 = RongCallAction.valueOf(callAction);
        if (action2 != null && action2.equals(RongCallAction.ACTION_INCOMING_CALL)) {
          this.callSession = intent.getParcelableExtra("callSession");
          if (callSession != null) {
            this.mediaType = callSession.getMediaType();
            this.targetId = callSession.getInviterUserId();
          }
        }
      }
      if (!TextUtils.isEmpty(targetId)) {

        UserEntity userBeanEntity = RongImHelper.findUserEntity(targetId);
        if (userBeanEntity != null) {
          if (audioUI != null) {
            this.audioUI.setUserEntity(userBeanEntity);
          } else if (videoUI != null) {
            this.videoUI.setUserEntity(userBeanEntity);
          }
        }
      }
    } catch (Exception e) {
      // ignored
    }

  }

  @Override
  public void restoreFromFloatBox(Bundle data) {
    super.restoreFromFloatBox(data);
    if (data == null) return;
    this.muted = data.getBoolean("muted");
    this.handFree = data.getBoolean("handFree");
    setCallConnected(true);
    if (RongCallClient.getInstance() != null) {
      this.callSession = RongCallClient.getInstance().getCallSession();
    }
    if (this.callSession == null) {
      setCallConnected(false);
      finish();
      return;
    }
    String callAction = getIntent().getStringExtra("callAction");
    RongCallCommon.CallMediaType oldMediaType = callSession.getMediaType();
    RongCallAction action = RongCallAction.valueOf(callAction);
    this.targetId = callSession.getTargetId();
    UserEntity userBeanEntity = RongImHelper.findUserEntity(targetId);
    if (audioUI != null) {
      audioUI.setUserEntity(userBeanEntity);
      audioUI.setStates(muted, handFree);
    }
    SurfaceView localView = null;
    SurfaceView fullView = null;
    String fullId = null;
    if (callSession != null && callSession.getParticipantProfileList() != null) {
      // The current user's profile gives the local view and any other profile gives the remote
      // view; with two participants, each slot is filled at most once.
      for (CallUserProfile profile : callSession.getParticipantProfileList()) {
        if (profile.getUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
          localView = profile.getVideoView();
        } else {
          fullView = profile.getVideoView();
          fullId = profile.getUserId();
        }
      }
    }
    // A View can have only one parent, so each surface is detached from the floating window before
    // it is attached here again.
    if (localView != null && localView.getParent() != null) {
      ((ViewGroup) localView.getParent()).removeView(localView);
    }

    // Running the outgoing and then the connected callback again sets the camera view and the
    // connected state, including the timer and the audio routing, for the restored session.
    onCallOutgoing(callSession, localView);
    onCallConnected(callSession, localView);

    if (fullView != null && fullView.getParent() != null) {
      ((ViewGroup) fullView.getParent()).removeView(fullView);
      addRemoteVideo(fullId, 0, oldMediaType, fullView);
    }
  }

  @Override
  public String getFloatBoxAction(Bundle bundle) {
    super.getFloatBoxAction(bundle);
    if (RongCallClient.getInstance() != null) {
      this.callSession = RongCallClient.getInstance().getCallSession();
    }
    if (callSession == null) return null;
    bundle.putBoolean("muted", muted);
    bundle.putBoolean("handFree", handFree);
    bundle.putInt("mediaType", callSession.getMediaType().getValue());
    return getIntent().getAction();
  }

  @Override
  public final boolean handleMessage(Message msg) {
    // Consumes only message code 1 and does nothing else with it; any other code is passed on as
    // unhandled.
    return msg.what == removeMessageCode;
  }

  @Override
  protected SurfaceView getLocalView() {
    // For a video call the view returned is whatever videoUI.getRemoteSurfaceView gives; otherwise
    // the base class decides.
    if (this.videoUI != null) {
      return videoUI.getRemoteSurfaceView();
    }
    return super.getLocalView();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 100 returns from the system permission screen, so the permissions are checked again
    // here instead of being read from resultCode.
    if (requestCode == 100) {
      String[] neededPermissions = (mediaType == RongCallCommon.CallMediaType.AUDIO)
              ? PERMISSIONS_AUDIO : PERMISSIONS_AUDIO_VIDEO;
      if (RongCallClient.getInstance() != null) {
        if (PermissionCheckUtils.hasPermissions((Context) this, neededPermissions)) {
          // checkPermissions means the call client is waiting on a permission decision, so it is
          // told the result; otherwise the screen starts its own call or closes.
          if (checkPermissions) {
            RongCallClient.getInstance().onPermissionGranted();
          } else {
            initCallFromIntent();
          }
        } else {
          if (checkPermissions) {
            RongCallClient.getInstance().onPermissionDenied();
          } else {
            finish();
          }
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
    // This check is separate from the one above, so code 6060 is also passed to the superclass
    // before the overlay result is handled.
    if (requestCode == 6060) {
      //悬浮窗权限的授权结果
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The minimize action is retried only if the user actually granted overlay drawing on API
        // 23 and above.
        if (Settings.canDrawOverlays(this)) {
          onMinimizeClick(audioUI);
        }
      }
      if (debugFlag) {
        handler.sendEmptyMessageDelayed(1, 100);
      }
      debugFlag = false;
    }
  }

  @Override
  public void onBackPressed() {
    // Back minimizes the call to the floating window instead of closing the activity;
    // super.onBackPressed is never called.
    super.onMinimizeClick(null);
  }

  @Override
  public void onCallConnected(RongCallSession session, SurfaceView localVideo) {
    super.onCallConnected(session, localVideo);
    callSession = session;
    connected2 = true;
    if (!session.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
      videoUI.onCallConnected(session, localVideo);
    }
    if (RongCallClient.getInstance() != null) {
      // muted true disables local audio capture, so the mute chosen before connecting carries into
      // the call.
      RongCallClient.getInstance().setEnableLocalAudio(!muted);
      AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      // A wired headset forces the speakerphone off whatever handFree says; otherwise handFree
      // decides, e.g. true for a video call.
      if (audioManager.isWiredHeadsetOn()) {// 耳机模式
        RongCallClient.getInstance().setEnableSpeakerphone(false);
      } else {// 扬声器模式
        RongCallClient.getInstance().setEnableSpeakerphone(handFree);
      }
    }
    TextView durationTextView = null;
    if (session.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
      if (audioUI != null) {
        durationTextView = audioUI.showConnectedView();
      }
      audioUI.setStates(muted, handFree);
    }

    // For video calls durationTextView stays null, since only the audio layout supplies a duration
    // view.
    startCallTimer(durationTextView);
    releaseCallKit();
  }

  @Override
  public void onCallDisconnected(RongCallSession session,
                                 RongCallCommon.CallDisconnectedReason reason) {
    super.onCallDisconnected(session, reason);
    connected2 = false;
    if (audioUI != null) {
      audioUI.onCallDisconnected(session, reason);
    }
    if (videoUI != null) {
      videoUI.onCallDisconnected(session, reason);
    }
    // Set so that a later hangup click takes the finish branch instead of trying to hang up a call
    // that has already ended.
    minimized = true;

    if (session == null) {
      RLog.e(TAG, "onCallDisconnected. callSession is null!");
      postOneSecond(this::finish);
      return;
    }

    String inviterId = session.getInviterUserId();
    // Only the caller reports a plain HANGUP to the server, together with BaseActivity.callSource
    // as the hangup type.
    if (!TextUtils.isEmpty(inviterId) && inviterId.equals(session.getSelfUserId())
            && reason == RongCallCommon.CallDisconnectedReason.HANGUP) {
      reportHangup(parseOrderNumber(session.getExtra()), session.getSelfUserId(), BaseActivity.callSource);
    }
    // The caller sends a record for every reason except its own NETWORK_ERROR, while the callee
    // sends one only for a remote network error, so the two sides do not both write the usual
    // record. Example: a callee with reason HANGUP and the flag unset sends nothing.
    if (ObjectsCompat.equals(session.getSelfUserId(), inviterId)) {
      if (reason == RongCallCommon.CallDisconnectedReason.HANGUP && remoteNetworkError == true) {
        // The disconnect reason's value fills the first MsgAudioCallEntity slot and the call
        // duration fills the third.
        sendCallMessage(RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR.getValue(), getCallDurationSeconds());
      } else if (reason != RongCallCommon.CallDisconnectedReason.NETWORK_ERROR) {
        sendCallMessage(reason.getValue(), getCallDurationSeconds());
      }
    } else {
      if (reason == RongCallCommon.CallDisconnectedReason.HANGUP && remoteNetworkError == true) {
        sendCallMessage(RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR.getValue(), getCallDurationSeconds());
      } else if (reason == RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR) {
        sendCallMessage(reason.getValue(), getCallDurationSeconds());
      }
    }
    remoteNetworkError = false;
    postOneSecond(this::finish);
  }

  @Override
  public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    super.onCallOutgoing(callSession, localVideo);
    this.callSession = callSession;
    if (this.callSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
      localVideo.setTag(callSession.getSelfUserId());
      videoUI.setCameraView(localVideo);
    }
  }

  @Override
  protected void onDestroy() {
    releaseCallKit();
    if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
      // With reference counting off, one release frees the lock however many times it was
      // acquired.
      proximityWakeLock.setReferenceCounted(false);
      proximityWakeLock.release();
    }
    RLog.d(TAG, "SingleCallActivity onDestroy");
    EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE",false);
    super.onDestroy();
  }

  @Override
  public void onHandFreeButtonClick(View view) {
    if (RongCallClient.getInstance() != null) {
      RongCallClient.getInstance().setEnableSpeakerphone(!view.isSelected());
      view.setSelected(!view.isSelected());
      handFree = view.isSelected();
    }
  }

  @Override
  public void onHangupBtnClick(View view) {
    if (RongCallClient.getInstance() == null) {
      return;
    }

    if (getIntent() == null) {
      return;
    }
    String callAction = getIntent().getStringExtra("callAction");
    if (TextUtils.isEmpty(callAction)) {
      return;
    }

    RongCallAction action = RongCallAction.valueOf(callAction);
    RongCallSession currentCall = RongCallClient.getInstance().getCallSession();
    // While the call is live and not minimized it is hung up and reported; otherwise the screen
    // just closes.
    if (currentCall != null && !minimized) {
      RongCallClient.getInstance().hangUpCall(currentCall.getCallId());
      releaseCallKit();
      // After a connected call only the callee reports the hangup here, with type "1"; the
      // caller's report comes from onCallDisconnected.
      if (connected2) {
        if (!callSession.getInviterUserId().equals(callSession.getSelfUserId())) {
          reportHangup(parseOrderNumber(callSession.getExtra()), callSession.getSelfUserId(), "1");
        }
      } else {
        // A call that never connected is reported by side: the caller through queryOrder and the
        // callee through reportCallStatus.
        if (RongCallAction.ACTION_OUTGOING_CALL.equals(action)) {
          queryOrder(parseOrderNumber(currentCall.getExtra()));
        } else {
          reportCallStatus(parseOrderNumber(currentCall.getExtra()), currentCall.getCallId());
        }
      }
    } else {
      finish();
    }
  }

  @Override
  public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType,
                                 SurfaceView video) {
    if (callSession.getSelfUserId().equals(userId)) {
      showToast2(getString(R.string.rc_voip_switched_to_audio));
    } else {
      if (callSession.getMediaType() != RongCallCommon.CallMediaType.AUDIO) {
        if (RongCallClient.getInstance() != null) {
          RongCallClient.getInstance().changeCallMediaType(RongCallCommon.CallMediaType.AUDIO);
          callSession.setMediaType(RongCallCommon.CallMediaType.AUDIO);
          showToast2(getString(R.string.rc_voip_remote_switched_to_audio));
        }
      }
    }
    // The layout swap is skipped while the activity is finishing.
    if (isFinishing()) return;

    mainHandler.removeMessages(removeMessageCode);
    if (videoUI != null && videoUI.getParent() != null) {
      ((ViewGroup) videoUI.getParent()).removeView(videoUI);
      // The audio UI is built on first need, with the speaker off and the timer restarted on its
      // connected view, since a call that began as video has none yet.
      if (audioUI == null) {
        audioUI = new AudioUI(this);
        audioUI.setOnMediaButtonClickListener(this);
        UserEntity userBeanEntity = RongImHelper.findUserEntity(targetId);
        audioUI.setUserEntity(userBeanEntity);
        this.handFree = false;
        audioUI.setStates(muted, handFree);
        startCallTimer(audioUI.showConnectedView());
        if (pickupDetector != null) {
          pickupDetector.startListening(this);
        }
      }
      // Checking the parent avoids adding the same view twice, which Android rejects.
      if (audioUI.getParent() == null) {
        addCallView(audioUI);
      }

    }
  }

  @Override
  public void onMinimizeClick(View view) {
    super.onMinimizeClick(view);
  }

  @Override
  public void onMuteButtonClick(View view) {
    if (RongCallClient.getInstance() != null) {
      RongCallClient.getInstance().setEnableLocalAudio(view.isSelected());
      view.setSelected(!view.isSelected());
      muted = view.isSelected();
    }
  }

  /**
   * Empty on purpose so that the base class handling does not run; addRemoteVideo calls the base
   * version itself.
   */
  @Override
  public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType,
                                 int userType, SurfaceView remoteVideo) {
  }

  public void addRemoteVideo(String userId, int userType, RongCallCommon.CallMediaType mediaType,
                             SurfaceView remoteVideo) {
    // The base callback takes mediaType before userType, so the two are swapped here; the remote
    // view is shown only for video.
    super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
    if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
      videoUI.showRemoteView(userId, mediaType, remoteVideo);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    this.checkPermissions = intent.getBooleanExtra("checkPermissions", false);
    RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));
    if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
      if ("io.rong.intent.action.voip.SINGLEAUDIO".equals(intent.getAction())) {
        this.mediaType = RongCallCommon.CallMediaType.AUDIO;
      } else {
        this.mediaType = RongCallCommon.CallMediaType.VIDEO;
      }
    } else if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
      this.callSession = intent.getParcelableExtra("callSession");
      this.mediaType = callSession.getMediaType();
    } else if (RongCallClient.getInstance() != null) {
      this.callSession = RongCallClient.getInstance().getCallSession();
      if (callSession != null) {
        this.mediaType = callSession.getMediaType();
      }
    }
    super.onNewIntent(intent);
    if (checkPermissionsForType(mediaType, 100)) {
      initCallFromIntent();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (pickupDetector != null) {
      pickupDetector.stopListening();
    }
  }

  @Override
  public void onReceiveBtnClick(View view) {
    String[] perms =
        new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE };
    new RxPermissions(this).request(perms).subscribe(new OverlayPermissionConsumer(this));
  }

  @Override
  @RequiresApi(23)
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    if (requestCode == 100) {
      // Code 100 is checked against the audio-only or the audio-and-video permission set,
      // depending on the current media type.
      onMediaSwitched(mediaType == RongCallCommon.CallMediaType.AUDIO
          ? PermissionCheckUtils.hasPermissions((Context) this, PERMISSIONS_AUDIO)
          : PermissionCheckUtils.hasPermissions((Context) this, PERMISSIONS_AUDIO_VIDEO));
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The pickup detector runs only for audio calls and stops whenever the screen pauses.
    if (pickupDetector != null && mediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
      pickupDetector.startListening(this);
    }
  }

  @Override
  public void onSwitchCameraClick(View view) {
    if (RongCallClient.getInstance() != null) {
      RongCallClient.getInstance().switchCamera();
    }
  }

  @Override
  public void onSwitchToAudioClick(View view) {
    if (RongCallClient.getInstance() != null) {
      RongCallClient.getInstance().changeCallMediaType(RongCallCommon.CallMediaType.AUDIO);
      // The local session's media type is updated too, so later checks in onMediaTypeChanged see
      // audio right away.
      callSession.setMediaType(RongCallCommon.CallMediaType.AUDIO);
    }
  }

  @Override
  public void onMediaSwitched(boolean audioEnabled) {
    if (RongCallClient.getInstance() != null) {
      if (audioEnabled) {
        if (checkPermissions) {
          checkPermissions = false;
          RongCallClient.getInstance().onPermissionGranted();
        } else {
          initCallFromIntent();
        }
      } else {
        if (checkPermissions) {
          checkPermissions = false;
          EventBusUtils.sendMessageWithObject(3, "需要获取音频、相机和设备权限");
        } else {
          finish();
        }
      }
    }
  }

  /**
   * Starts or joins the call described by the current intent, sets the default speaker mode, and
   * fills the UI with the peer's profile.
   */
  private void initCallFromIntent() {
    Intent intent = getIntent();
    RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));
    RongCallCommon.CallMediaType callMediaType;
    if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
      callSession = intent.getParcelableExtra("callSession");
      callMediaType = callSession.getMediaType();
      targetId = callSession.getInviterUserId();
    } else if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
      if ("io.rong.intent.action.voip.SINGLEAUDIO".equals(intent.getAction())) {
        callMediaType = RongCallCommon.CallMediaType.AUDIO;
      } else {
        callMediaType = RongCallCommon.CallMediaType.VIDEO;
      }

      // Locale.US keeps the upper-casing independent of the device locale, so the valueOf lookup
      // matches the enum names.
      Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(
          intent.getStringExtra("conversationType").toUpperCase(Locale.US));
      targetId = intent.getStringExtra("targetId");
      List<String> userIds = new ArrayList<>();
      userIds.add(targetId);

      // The extra is a JSON object holding the current user under sendUser and the order number,
      // which the other side reads from its session.
      String queryUserDetailJson = JsonUtils.toJson(RongImHelper.userEntity);
      JSONObject sendUserJson = new JSONObject();

      try {
        sendUserJson.put("sendUser", new JSONObject(queryUserDetailJson));
        sendUserJson.put("orderNumber", orderNumber);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      String extra = sendUserJson.toString();
      // The call is placed only when the peer is online; for an offline peer a toast is shown
      // after one second and the screen closes.
      if (RongCallClient.getInstance() != null && !peerOffline) {
        RongCallClient.getInstance()
            .startCall(conversationType, targetId, userIds, null, callMediaType, extra);
      }

      if (peerOffline) {
        postDelayed(() -> {
          ToastUtils.showToast("对方离线");
          finish();
        }, 1000L);
      }
    } else {
      if (RongCallClient.getInstance() != null) {
        this.callSession = RongCallClient.getInstance().getCallSession();
        if (this.callSession != null) {
          callMediaType = callSession.getMediaType();
        } else {
          callMediaType = null;
        }
      } else {
        callMediaType = null;
      }
    }
    if (callMediaType != null) {
      if (callMediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
        this.handFree = false;
      } else if (callMediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
        this.handFree = true;
      }
    }
    // The profile and the mute and speaker state are pushed to whichever UI exists, and only when
    // the lookup found a user.
    UserEntity userBeanEntity = RongImHelper.findUserEntity(targetId);

    if (audioUI != null) {
      if (userBeanEntity != null) {
        audioUI.setUserEntity(userBeanEntity);
        audioUI.setStates(muted, handFree);
      }
    }

    if (videoUI != null) {
      if (userBeanEntity != null) {
        videoUI.setUserEntity(userBeanEntity);
        videoUI.setStates(muted, handFree);
      }
    }

    setStatusBarTransparent();
    removeLoadingPage();
  }

  private void addCallView(View view) {
    ViewGroup rootView = findViewById(R.id.root);
    // -1 is MATCH_PARENT, so the call view fills the root layout in both directions.
    rootView.addView(view, new FrameLayout.LayoutParams(-1, -1));
  }

  /**
   * 上报服务器订单
   */
  void reportCallEnd(RongCallSession callSession) {
    // The body holds orderNumber, sessionId and callId; a missing extra or session id is sent as
    // an empty string rather than left out.
    String orderNumber = "";
    if (!TextUtils.isEmpty(callSession.getExtra())) {
      orderNumber = parseOrderNumber(callSession.getExtra());
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("orderNumber", orderNumber);
    if (!TextUtils.isEmpty(callSession.getSessionId())) {
      map.put("sessionId", callSession.getSessionId());
    } else {
      map.put("sessionId", "");
    }
    map.put("callId", callSession.getCallId());
    RequestBody body = ApiClient.createStringJsonBody(map);
    httpHelper.bindUntilDestroy(ApiClient.getFeedApi().acceptCall(body),
        new AcceptCallCallback(this, callSession));
  }

  /**
   * 发通话记录消息
   */
  private void sendCallMessage(int timeDuration, long createTime) {
    // Record role 1 marks this side as the caller (callRole 0) and 2 as the callee; the message
    // goes to targetId in a private conversation.
    MsgAudioCallEntity entityPeerBusy =
        new MsgAudioCallEntity(timeDuration, callRole==0?1:2, createTime);

    RongImHelper.sendCustomMessage(Conversation.ConversationType.PRIVATE, targetId, null,
        entityPeerBusy, new SendMessageCallbackImpl(this));
  }

  /**
   * 来电未接通时挂断，上报服务器订单
   */
  private void reportCallStatus(String orderNumber, String targetId) {
    // Only the order number goes into the request body.
    HashMap<String, String> map = new HashMap<>();
    map.put("orderNumber", orderNumber);
    RequestBody body = ApiClient.createStringJsonBody(map);
    httpHelper.bindUntilDestroy(ApiClient.getFeedApi().reportCallStatus(body),
        new PhoneCallCallbackOne(this));
  }

  /**
   * 主叫未接通时挂断，上报服务器订单
   */
  private void queryOrder(String oederNumber) {
    // Sends the order number alone to the queryOrder endpoint, and PhoneCallCallbackTwo receives
    // the result.
    HashMap<String, String> map = new HashMap<>();
    map.put("orderNumber", oederNumber);
    RequestBody body = ApiClient.createStringJsonBody(map);
    httpHelper.bindUntilDestroy(ApiClient.getFeedApi().queryOrder(body),
        new PhoneCallCallbackTwo(this));
  }

  /**
   * 获取订单编号
   */
  private String parseOrderNumber(String jsonStr) {
    // Returns "" for empty input, malformed JSON or a missing key. Example: {"orderNumber":"A1"}
    // returns "A1".
    String temp = "";
    if (!TextUtils.isEmpty(jsonStr)){
      try {
        JSONObject jsonObject = new JSONObject(jsonStr);
        temp = jsonObject.optString("orderNumber");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return temp;
  }

  /**
   * 上报服务器通话挂断
   */
  private void reportHangup(String orderNumber, String senderId, String hangupType) {
    // hangupType is "1" from the hangup button and BaseActivity.callSource from
    // onCallDisconnected.
    HashMap<String, String> map = new HashMap<>();
    map.put("orderNumber", orderNumber);
    map.put("hangupId", senderId);
    map.put("hangupType", hangupType);
    RequestBody body = ApiClient.createStringJsonBody(map);
    httpHelper.bindUntilDestroy(ApiClient.getFeedApi().reportHangup(body),
        new PhoneCallCallbackThree(this));
  }
}
