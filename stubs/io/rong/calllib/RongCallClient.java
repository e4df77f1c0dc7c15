// Stand-in for RongCloud CallLib (io.rong.calllib.RongCallClient): a plain local call stand-in with
// no media. startCall reports onCallOutgoing, onRemoteUserRinging, then at once onCallConnected and
// onRemoteUserJoined (the other side always answers); acceptCall connects a ringing incoming call;
// hangUpCall ends the call with HANGUP (connected), CANCEL (own call not yet answered) or REJECT
// (incoming call not answered) and reports onCallDisconnected. Listeners are called synchronously.
//
// Test hook: RongCallClient.raiseIncomingCall(String callerUserId, RongCallCommon.CallMediaType
//   mediaType, String extra) makes a ringing incoming call for the connected IM user and hands it to
//   the received-call listener; returns the session (null when a call is already going on).
package io.rong.calllib;

import android.content.Context;
import android.view.SurfaceView;

import cn.rongcloud.rtc.api.RCRTCConfig;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static volatile IRongReceivedCallListener receivedCallListener;
    private volatile IRongCallListener callListener;
    private volatile RongCallSession session;
    private volatile RCRTCConfig.Builder rtcConfig;

    private RongCallClient() {
    }

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public static RongCallSession raiseIncomingCall(String callerUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession s;
        synchronized (INSTANCE) {
            if (INSTANCE.session != null) {
                return null;
            }
            s = newSession(callerUserId, callerUserId, mediaType, extra);
            INSTANCE.session = s;
        }
        IRongReceivedCallListener listener = receivedCallListener;
        if (listener != null) {
            listener.onReceivedCall(s);
        }
        return s;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    public void setRTCConfig(RCRTCConfig.Builder builder) {
        rtcConfig = builder;
    }

    public void startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds, List<String> observerUserIds,
                          RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        RongCallSession s = newSession(targetId, self, mediaType, extra);
        IRongCallListener listener = callListener;
        synchronized (this) {
            if (session != null) {
                if (listener != null) listener.onCallDisconnected(s, RongCallCommon.CallDisconnectedReason.BUSY_LINE);
                return;
            }
            session = s;
        }
        if (listener != null) {
            listener.onCallOutgoing(s, s.participants.get(0).getVideoView());
            listener.onRemoteUserRinging(targetId);
        }
        connect(s);
    }

    public void acceptCall(String callId) {
        RongCallSession s = session;
        if (s != null && s.activeTime == 0 && s.callId.equals(callId)) {
            connect(s);
        }
    }

    public void hangUpCall(String callId) {
        RongCallSession s;
        synchronized (this) {
            s = session;
            if (s == null || (callId != null && !callId.equals(s.callId))) {
                return;
            }
            session = null;
        }
        RongCallCommon.CallDisconnectedReason reason = s.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : s.inviterUserId != null && s.inviterUserId.equals(s.selfUserId) ? RongCallCommon.CallDisconnectedReason.CANCEL
                : RongCallCommon.CallDisconnectedReason.REJECT;
        IRongCallListener listener = callListener;
        if (listener != null) {
            listener.onCallDisconnected(s, reason);
        }
    }

    /** Ends the current call, whichever it is. */
    public void hangUpCall() {
        hangUpCall(null);
    }

    public void changeCallMediaType(RongCallCommon.CallMediaType mediaType) {
        RongCallSession s = session;
        if (s != null) {
            s.mediaType = mediaType;
        }
    }

    /** No media runs here: microphone, speaker, camera and permission answers change nothing. */
    public void setEnableLocalAudio(boolean enabled) {
    }

    public void setEnableSpeakerphone(boolean enabled) {
    }

    public void switchCamera() {
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }

    private void connect(RongCallSession s) {
        String remote = s.targetId;
        SurfaceView remoteView = newView();
        synchronized (this) {
            if (session != s) {
                return;
            }
            s.activeTime = System.currentTimeMillis();
            s.participants.add(new CallUserProfile(remote, remoteView));
        }
        IRongCallListener listener = callListener;
        if (listener != null) {
            listener.onCallConnected(s, s.participants.get(0).getVideoView());
            listener.onRemoteUserJoined(remote, s.mediaType, 1, remoteView);
        }
    }

    private static RongCallSession newSession(String targetId, String inviterUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        RongCallSession s = new RongCallSession();
        s.callId = UUID.randomUUID().toString();
        s.targetId = targetId;
        s.selfUserId = RongIMClient.getInstance().getCurrentUserId();
        s.inviterUserId = inviterUserId;
        s.mediaType = mediaType;
        s.extra = extra;
        s.participants.add(new CallUserProfile(s.selfUserId, newView()));
        return s;
    }

    private static SurfaceView newView() {
        Context context = RongIMClient.getAppContext();
        return context == null ? null : new SurfaceView(context);
    }
}
