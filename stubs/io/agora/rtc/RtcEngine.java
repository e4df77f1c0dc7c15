// Stand-in for Agora RTC (io.agora.rtc.RtcEngine). No RTC server and no media here: joining a
// channel succeeds and reports onJoinChannelSuccess with the channel and uid given (uid 0 gets a
// local one), leaving reports onLeaveChannel, a role change reports onClientRoleChanged; all on
// the main thread. No audio is captured or played.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {
    private static RtcEngine instance;
    private static int nextUid = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler handler;
    public final String appId;
    public String channel;
    public int uid;
    public int channelProfile;
    public int clientRole = 2;
    public boolean audioEnabled = true;
    public boolean localAudioMuted;
    public boolean remoteAudioMuted;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(appId, handler);
        } else {
            // One engine per process: the latest caller's handler gets the events.
            instance.handler = handler;
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(final int role) {
        final int old = clientRole;
        clientRole = role;
        if (channel != null && old != role && handler != null) {
            main.post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : nextUid++;
        final int joinedUid = uid;
        if (handler != null) {
            main.post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        if (handler != null) {
            main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }
}
