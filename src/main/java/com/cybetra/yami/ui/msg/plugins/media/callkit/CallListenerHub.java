/*
 * Receives every VoIP call event from RongCallClient and passes most of them on to a shared list
 * of subscribed listeners, so several screens can follow one call. It is a lazily created
 * singleton, and it registers itself as the client's VoIP listener only when that instance is
 * first created; MediaCallKit.updateCallSession calls getInstance for exactly that reason. A
 * disconnect is handled first by MediaCallKit.onCallEnded, which stops the ringtone and vibration,
 * and only then forwarded. Microphone, network-loss, stream-publish, first-frame and audio-level
 * events are received but not forwarded.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.view.SurfaceView;

import com.cybetra.yami.ui.app.App;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallListenerHub implements IRongCallListener {

    /**
     * A copy-on-write list means each dispatch loop walks a snapshot, so a listener may add or
     * remove listeners inside a callback without a ConcurrentModificationException. A listener
     * removed during a dispatch still gets the event in progress.
     */
    private static volatile List<IRongCallListener> listeners = new CopyOnWriteArrayList<>();

    private static CallListenerHub instance;

    private CallListenerHub() {

    }

    /**
     * Registration with RongCallClient happens only on the call that creates the instance. If
     * RongCallClient.getInstance() is null at that moment, later calls return the existing hub
     * without trying to register again.
     */
    public static CallListenerHub getInstance() {
        if (instance == null) {
            instance = new CallListenerHub();
            if (RongCallClient.getInstance() != null) {
                RongCallClient.getInstance().setVoIPCallListener(instance);
            }
        }
        return instance;
    }

    /**
     * The duplicate check uses equals, so adding the same listener twice leaves it in the list
     * once and it gets each event once.
     */
    public void addListener(IRongCallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IRongCallListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Removes every listener that is an instance of the given class or of one of its subclasses.
     * The parameter shadows the static field, which is why the field is named through the class.
     * Calling remove inside the loop is allowed because the loop walks the list's snapshot.
     */
    public void removeListenersOfType(Class<?> listeners) {
        if (listeners == null || CallListenerHub.listeners == null) {
            return;
        }
        for (IRongCallListener listener : CallListenerHub.listeners) {
            if (listeners.isInstance(listener)) {
                CallListenerHub.listeners.remove(listener);
            }
        }
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        for (IRongCallListener listener : listeners) {
            listener.onCallOutgoing(callSession, localVideo);
        }
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        for (IRongCallListener listener : listeners) {
            listener.onCallConnected(callSession, localVideo);
        }
    }

    /**
     * Synchronized, so two disconnect events reaching this hub run one after the other, each with
     * its cleanup and forwarding.
     */
    @Override
    public synchronized void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // This runs before any listener is told, so the ringtone, vibration and video-call
        // notification are already cleared when listeners react.
        MediaCallKit.onCallEnded(App.getInstance(), reason);
        for (IRongCallListener listener : listeners) {
            listener.onCallDisconnected(callSession, reason);
        }
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        for (IRongCallListener listener : listeners) {
            listener.onRemoteUserRinging(userId);
        }
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        for (IRongCallListener listener : listeners) {
            listener.onRemoteUserInvited(userId, mediaType);
        }
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        for (IRongCallListener listener : listeners) {
            listener.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        }
    }


    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        for (IRongCallListener listener : listeners) {
            listener.onRemoteUserLeft(userId, reason);
        }
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        for (IRongCallListener listener : listeners) {
            listener.onMediaTypeChanged(userId, mediaType, video);
        }
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        for (IRongCallListener listener : listeners) {
            listener.onRemoteCameraDisabled(userId, disabled);
        }
    }

    /**
     * Microphone and network-loss events stop here and are not passed to any listener.
     */
    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {

    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {

    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        for (IRongCallListener listener : listeners) {
            listener.onError(errorCode);
        }
    }

    /**
     * Stream, first-frame and audio-level events are also dropped without being forwarded.
     */
    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView remoteVideo) {
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int frameWidth, int frameHeight) {
    }

    @Override
    public void onAudioLevelSend(String audioLevel) {
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevelMap) {
    }

    public void release() {
    }
}
