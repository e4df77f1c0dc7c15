// Stand-in for Agora RTC (io.agora.rtc.IRtcEngineEventHandler): channel events; each does nothing
// unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /** Volume of one speaker. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** Call statistics reported when leaving a channel. */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }
}
