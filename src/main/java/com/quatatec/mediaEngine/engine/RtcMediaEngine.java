/*
 * The RTC engine is created lazily by the first call that needs it, from whatever MediaInfo is set
 * at that moment, so setMediaInfo has to come first; release leaves, destroys and clears it so
 * that the next call builds a new one. Handler callbacks update uid, playing and errorCode and fan
 * out to every listener. RTC-backed methods return the RTC result code, and most of the others
 * return 0 whatever they are given.
 */
package com.quatatec.mediaEngine.engine;

import com.quatatec.mediaEngine.MediaEventListener;
import com.quatatec.mediaEngine.bean.MediaInfo;
import com.quatatec.mediaEngine.impl.EngineSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Room audio over Agora RTC, shared by BasicMediaEngine and AdvancedMediaEngine, which differ
 * only in the channel profile. Join/leave results update MediaInfo.isOpenStream and reach the
 * listeners. File playback (source url, seek, looping) is not part of a room channel: those calls
 * keep their values and return them.
 */
abstract class RtcMediaEngine extends EngineSelector {
    private final int channelProfile;
    /**
     * Copy-on-write so that listeners can be added or removed while a callback is iterating over
     * them.
     */
    private final List<MediaEventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaInfo mediaInfo;
    private RtcEngine rtcEngine;
    /**
     * Uid assigned on the last successful join; stays 0 until then and is what getSessionId
     * returns.
     */
    private int uid;
    /**
     * Last RTC error reported; a later success never resets it.
     */
    private int errorCode;
    private int effectVolume = 100;
    private int volume = 100;
    /**
     * Written both by configureAudioProfile and by setBitrate; whichever ran last wins.
     */
    private int bitrate;
    private int bufferLevel;
    /**
     * Shared by seekTo and setPosition, so getPosition returns whichever of them was called last.
     */
    private int position;
    private boolean looping;
    private boolean playing;
    private String sourceUrl;

    RtcMediaEngine(int channelProfile) {
        this.channelProfile = channelProfile;
    }

    /**
     * Each dispatch loop walks a copy of the listener list, so a listener that removes itself does
     * not disturb the current round.
     */
    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int joinedUid, int elapsed) {
            // The uid given to joinChannel may be 0, as startStream passes; the uid stored here is
            // the one this callback reports.
            uid = joinedUid;
            playing = true;
            if (mediaInfo != null) {
                mediaInfo.setRoomId(channel);
                mediaInfo.setOpenStream(true);
            }
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onStarted();
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            playing = false;
            // Clears the flag only when a MediaInfo is set; a later setMediaInfo does not see this
            // state.
            if (mediaInfo != null) mediaInfo.setOpenStream(false);
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onStopped();
        }

        @Override
        public void onUserJoined(int remoteUid, int elapsed) {
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onRemoteJoined(remoteUid);
        }

        @Override
        public void onUserOffline(int remoteUid, int reason) {
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onUserOffline(remoteUid);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onWarning(int warn) {
            for (MediaEventListener l : new ArrayList<>(listeners)) l.onWarning("rtc warning", warn);
        }

        @Override
        public void onError(int err) {
            // Errors are stored for getErrorCode but not passed on to listeners.
            errorCode = err;
        }
    };

    /**
     * Without a MediaInfo the engine is created with a null context and a null app id.
     */
    private RtcEngine rtc() {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(mediaInfo == null ? null : mediaInfo.getContext(),
                    mediaInfo == null ? null : mediaInfo.getAppId(), handler);
            // The profile is fixed at creation: 0 for BasicMediaEngine and 1 for
            // AdvancedMediaEngine.
            rtcEngine.setChannelProfile(channelProfile);
        }
        return rtcEngine;
    }

    @Override
    public int addListener(MediaEventListener listener) {
        // Null and already-present listeners (by equals) are skipped, so adding the same one twice
        // still delivers each event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        return 0;
    }

    @Override
    public int addListeners(List<MediaEventListener> list) {
        if (list != null) for (MediaEventListener l : list) addListener(l);
        return 0;
    }

    @Override
    public int removeListener(MediaEventListener listener) {
        listeners.remove(listener);
        return 0;
    }

    @Override
    public int removeListeners(List<MediaEventListener> list) {
        if (list != null) listeners.removeAll(list);
        return 0;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        // Replacing the MediaInfo after the engine exists does not recreate the engine; only later
        // role, room and stream updates go to the new object.
        this.mediaInfo = mediaInfo;
    }

    @Override
    public int enableAudio(boolean enabled) {
        return enabled ? rtc().enableAudio() : rtc().disableAudio();
    }

    @Override
    public int joinChannel(String channelId, int uId) {
        // The role is read again on every join; with no MediaInfo the join is made as audience.
        int role = mediaInfo == null ? 2 : mediaInfo.getMClientRole();
        rtc().setClientRole(role == 1 ? 1 : 2);
        // Joins with a null token and empty info; the returned code only reports the request, and
        // the outcome arrives later in onJoinChannelSuccess or onError.
        return rtc().joinChannel(null, channelId, "", uId);
    }

    @Override
    public int leaveChannel() {
        // Does not create an engine just to leave; returns 0 when none exists.
        return rtcEngine == null ? 0 : rtcEngine.leaveChannel();
    }

    @Override
    public void setRole(boolean broadcaster, boolean audience, int mode) {
        // Only broadcaster decides the role; storing it in MediaInfo lets the next joinChannel or
        // startStream reuse the same role.
        if (mediaInfo != null) mediaInfo.setMClientRole(broadcaster ? 1 : 2);
        rtc().setClientRole(broadcaster ? 1 : 2);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        if (mediaInfo != null) mediaInfo.setMuteLocalStream(mute);
        return rtc().muteLocalAudioStream(mute);
    }

    @Override
    public int setMuted(boolean muted) {
        // setMuted and setEnabled act on the same remote streams with opposite sense:
        // setEnabled(false) does what setMuted(true) does.
        return rtc().muteAllRemoteAudioStreams(muted);
    }

    @Override
    public int setEnabled(boolean enabled) {
        return rtc().muteAllRemoteAudioStreams(!enabled);
    }

    @Override
    public int pause() {
        // playing becomes false at once, without waiting for any callback.
        playing = false;
        return rtc().muteAllRemoteAudioStreams(true);
    }

    @Override
    public int resume() {
        // playing becomes true only when an engine exists and its channel field is non-null;
        // otherwise resume unmutes but reports not playing.
        playing = rtcEngine != null && rtcEngine.channel != null;
        return rtc().muteAllRemoteAudioStreams(false);
    }

    @Override
    public int release() {
        // Leaves before destroying; clearing the field makes the next rtc() call create a fresh
        // engine.
        leaveChannel();
        RtcEngine.destroy();
        rtcEngine = null;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int getSessionId() {
        return uid;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int setParameter(String key, int value) {
        // Only the "volume" key is stored; any other key is ignored and still returns 0.
        if ("volume".equals(key)) volume = value;
        return 0;
    }

    @Override
    public int setEffectVolume(int v) {
        effectVolume = v;
        return 0;
    }

    /** Sound effects need audio output, which the RTC stand-in has not: they report failure. */
    @Override
    public int preloadEffect(int soundId, String filePath) {
        return -1;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loop, double pitch, double pan, double gain, boolean publish) {
        return -1;
    }

    @Override
    public int setEffectEnabled(int soundId, boolean enabled) {
        return -1;
    }

    @Override
    public int stopEffect(int soundId) {
        return 0;
    }

    @Override
    public int stopAllEffects() {
        return 0;
    }

    /** No recorder here. */
    @Override
    public int startAudioRecording(String filePath) {
        return -1;
    }

    @Override
    public int stopAudioRecording() {
        return 0;
    }

    @Override
    public void configureAudioProfile(double profile1, int profile2, int sampleRate, int bitrate, int token, int channelId, int[] pushUrl) {
        // Of all the profile arguments only bitrate is kept.
        this.bitrate = bitrate;
    }

    @Override
    public void startStream(String token, String id, int profile, String pushUrl, String type, int quality) {
        // Same role rule as joinChannel, but joins with uid 0 and discards the result code.
        rtc().setClientRole(mediaInfo != null && mediaInfo.getMClientRole() == 1 ? 1 : 2);
        rtc().joinChannel(token, id, "", 0);
    }

    @Override
    public void setSourceUrl(String url) {
        sourceUrl = url;
    }

    @Override
    public void setAudioFile(String audioFileName) {
        // Shares sourceUrl with setSourceUrl; the later call wins.
        sourceUrl = audioFileName;
    }

    @Override
    public int setPlaybackRate(int rate) {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int seekTo(int msc) {
        position = msc;
        return 0;
    }

    @Override
    public int setLooping(boolean isLooping) {
        looping = isLooping;
        return 0;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int setPosition(int soundId) {
        position = soundId;
        return 0;
    }

    @Override
    public int getBufferLevel() {
        return bufferLevel;
    }

    @Override
    public int setBufferLevel(int level) {
        bufferLevel = level;
        return 0;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public void reset() {
        // Clears only position and source; looping, volume and bitrate keep their values.
        position = 0;
        sourceUrl = null;
    }

    @Override
    public void setMaxRetries(int maxRetries) {
    }
}
