/*
 * Concrete singleton behind MediaEngine. It holds the MediaInfo and listener list itself and hands
 * almost all work to an EngineSelector chosen by the MediaInfo's engine type. That delegate exists
 * only after enableAudio, so the order is setMediaInfo (or MediaEngine's joinChannel(MediaInfo)),
 * then enableAudio, then playback calls. While no delegate exists, int methods answer -1
 * (isPlaying answers 0); void methods call straight through.
 */
package com.quatatec.mediaEngine.impl;

import android.content.Context;

import com.quatatec.mediaEngine.MediaEngine;
import com.quatatec.mediaEngine.MediaEventListener;
import com.quatatec.mediaEngine.bean.MediaInfo;
import com.quatatec.mediaEngine.bean.MediaMusicInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DefaultMediaEngine extends MediaEngine {
    /**
     * Kept here so listeners added before enableAudio, or before an engine swap, reach whichever
     * delegate enableAudio installs.
     */
    private ArrayList<MediaEventListener> listeners = new ArrayList<>();
    private MediaInfo mMediaInfo;
    /**
     * Null until the first enableAudio, and replaced there when the engine type changes.
     */
    private EngineSelector mMediaEngine;
    /**
     * Context, app id and debug flag are stamped into each MediaInfo passed to setMediaInfo.
     */
    private Context mContext;
    private String mAppId;
    private boolean mDebug;

    @Override
    public int preloadEffect(int soundId, @NotNull String filePath) {
        return mMediaEngine == null ? -1 : mMediaEngine.preloadEffect(soundId, filePath);
    }

    @Override
    public int getVolume() {
        return mMediaEngine == null ? -1 : mMediaEngine.getVolume();
    }

    @Override
    public int setEffectVolume(int volume) {
        return this.mMediaEngine == null ? -1 : this.mMediaEngine.setEffectVolume(volume);
    }

    @Override
    public int setEffectEnabled(int soundId, boolean enabled) {
        return mMediaEngine == null ? -1 : mMediaEngine.setEffectEnabled(soundId, enabled);
    }

    @Override
    public int joinChannel(String channelId, int uId) {
        return mMediaEngine == null ? -1 : mMediaEngine.joinChannel(channelId, uId);
    }

    @Override
    public int enableAudio(boolean enabled) {
        // The engine type is read from mMediaInfo, so it cannot be null here.
        if (mMediaInfo == null) {
            throw new NullPointerException("MediaInfo should not be null or empty");
        }
        // Keeps the current delegate when its type matches and otherwise builds a new one;
        // switching from type 1 to type 2 yields a fresh AdvancedMediaEngine.
        this.mMediaEngine = EngineSelector.createEngine(mMediaInfo.getMEngineType(), mMediaEngine);
        this.mMediaEngine.setMediaInfo(mMediaInfo);
        // The new or reused delegate gets the current MediaInfo and the whole listener list, so
        // earlier registrations carry over.
        this.mMediaEngine.addListeners(this.listeners);
        mMediaEngine.enableAudio(enabled);
        // Always returns 0; the delegate's own result is not passed on.
        return 0;
    }

    @Override
    public void configureAudioProfile(double profile1, int profile2, int sampleRate, int bitrate, int token, int channelId, int[] pushUrl) {
        // This void call, like setSourceUrl, startStream, setRole, setBitrate, setAudioFile and
        // setMaxRetries, has no null check and throws NullPointerException before enableAudio.
        mMediaEngine.configureAudioProfile(profile1, profile2, sampleRate, bitrate, token, channelId, pushUrl);
    }

    @Override
    public void setSourceUrl(String url) {
        mMediaEngine.setSourceUrl(url);
    }

    @Override
    public void startStream(String token, String id, int profile, String pushUrl, String type, int quality) {
        mMediaEngine.startStream(token, id, profile, pushUrl, type, quality);
    }

    @Override
    public void setRole(boolean broadcaster, boolean audience, int mode) {
        mMediaEngine.setRole(broadcaster, audience, mode);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        return mMediaEngine == null ? -1 : mMediaEngine.muteLocalAudioStream(mute);
    }

    @Override
    public int stopEffect(int soundId) {
        return mMediaEngine == null ? -1 : mMediaEngine.stopEffect(soundId);
    }

    @Override
    public int getBitrate() {
        return mMediaEngine == null ? -1 : mMediaEngine.getBitrate();
    }

    @Override
    public int addListener(MediaEventListener listener) {
        // Duplicates by equals are ignored; the listener stays recorded even when -1 is returned,
        // and it reaches the delegate at the next enableAudio.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        if (mMediaEngine == null) return -1;
        // The whole list is pushed, not just the new listener.
        mMediaEngine.addListeners(this.listeners);
        return 1;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        // The caller's object is kept and changed in place; mediaInfo must be non-null because it
        // is dereferenced right away.
        this.mMediaInfo = mediaInfo;
        this.mMediaInfo.setAppId(mAppId);
        this.mMediaInfo.setContext(mContext);
        this.mMediaInfo.setDebug(mDebug);
        // Without a delegate, the info waits here until enableAudio passes it on.
        if (this.mMediaEngine == null) return;
        mMediaEngine.setMediaInfo(mediaInfo);
    }

    @Override
    public int setParameter(String key, int value) {
        return mMediaEngine == null ? -1 : mMediaEngine.setParameter(key, value);
    }

    @Override
    public int getDuration() {
        return mMediaEngine == null ? -1 : mMediaEngine.getDuration();
    }

    @Override
    public int setPosition(int soundId) {
        return mMediaEngine == null ? -1 : mMediaEngine.setPosition(soundId);
    }

    @Override
    public int playEffect(int soundId, @NotNull String filePath, int loop, double pitch, double pan, double gain, boolean publish) {
        return mMediaEngine == null ? -1 : mMediaEngine.playEffect(soundId, filePath, loop, pitch, pan, gain, publish);
    }

    @Override
    public void reset() {
        if (mMediaEngine != null) {
            mMediaEngine.reset();
        }
    }

    @Override
    public int getErrorCode() {
        return mMediaEngine == null ? -1 : mMediaEngine.getErrorCode();
    }

    @Override
    public int isPlaying() {
        // Not playing is 0, unlike the -1 other getters use for a missing delegate.
        return mMediaEngine == null ? 0 : mMediaEngine.isPlaying();
    }

    @Override
    public int leaveChannel() {
        return mMediaEngine == null ? -1 : mMediaEngine.leaveChannel();
    }

    @Override
    public int pause() {
        return mMediaEngine == null ? -1 : this.mMediaEngine.pause();
    }

    @Override
    public int getBufferLevel() {
        return mMediaEngine == null ? -1 : mMediaEngine.getBufferLevel();
    }

    @Override
    public int startAudioRecording(String filePath) {
        return mMediaEngine == null ? -1 : mMediaEngine.startAudioRecording(filePath);
    }

    @Override
    public int stopAudioRecording() {
        return mMediaEngine == null ? -1 : mMediaEngine.stopAudioRecording();
    }

    @Override
    public void setBitrate(int bitrate) {
        mMediaEngine.setBitrate(bitrate);
    }

    @Override
    public MediaInfo getMediaInfo() {
        // Never returns null, because a fresh MediaInfo is created on demand;
        // MediaEngine.setClientRole relies on this.
        if (this.mMediaInfo == null) {
            this.mMediaInfo = new MediaInfo();
        }
        return mMediaInfo;
    }

    public DefaultMediaEngine(Context context, String appId, boolean debug) {
        // The initial MediaInfo gets an empty MediaMusicInfo but not the app id, context or debug
        // flag; only setMediaInfo stamps those.
        this.mMediaInfo = new MediaInfo();
        this.mMediaInfo.setMediaMusicInfo(new MediaMusicInfo());
        this.mContext = context;
        this.mAppId = appId;
        this.mDebug = debug;
    }

    @Override
    public int removeListener(MediaEventListener listener) {
        // The listener is removed from the local list even when no delegate exists, so it is not
        // handed to a later one.
        this.listeners.remove(listener);
        if (mMediaEngine == null) return -1;
        mMediaEngine.removeListener(listener);
        return 1;
    }

    @Override
    public int removeListeners(List<MediaEventListener> listeners) {
        // As with removeListener, local removal happens first.
        this.listeners.removeAll(listeners);
        if(this.mMediaEngine == null) return -1;
        this.mMediaEngine.removeListeners(listeners);
        return 1;
    }

    @Override
    public int addListeners(List<MediaEventListener> listeners) {
        if (listeners != null) {
            for (MediaEventListener listener : listeners) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
        if(this.mMediaEngine == null) return -1;
        // The caller's list, not the merged one, is forwarded; a null list is skipped locally but
        // still passed to the delegate.
        this.mMediaEngine.addListeners(listeners);
        return 1;
    }

    @Override
    public void setAudioFile(String audioFileName) {
        mMediaEngine.setAudioFile(audioFileName);
    }

    @Override
    public int release() {
        // The call is forwarded, but the delegate reference is kept, so later calls still reach
        // that delegate.
        return mMediaEngine == null ? -1 : mMediaEngine.release();
    }

    @Override
    public int setLooping(boolean isLooping) {
        return mMediaEngine == null ? -1 : mMediaEngine.setLooping(isLooping);
    }

    @Override
    public int getPosition() {
        return mMediaEngine == null ? -1 : mMediaEngine.getPosition();
    }

    @Override
    public int setBufferLevel(int bufferLevel) {
        return mMediaEngine == null ? -1 : mMediaEngine.setBufferLevel(bufferLevel);
    }

    @Override
    public void setMaxRetries(int maxRetries) {
        mMediaEngine.setMaxRetries(maxRetries);
    }

    @Override
    public int stopAllEffects() {
        return mMediaEngine == null ? -1 : mMediaEngine.stopAllEffects();
    }

    @Override
    public int getSessionId() {
        return mMediaEngine == null ? -1 : mMediaEngine.getSessionId();
    }

    @Override
    public int seekTo(int msc) {
        return mMediaEngine == null ? -1 : mMediaEngine.seekTo(msc);
    }

    @Override
    public int setEnabled(boolean isEnabled) {
        return mMediaEngine == null ? -1 : mMediaEngine.setEnabled(isEnabled);
    }

    @Override
    public int resume() {
        return mMediaEngine == null ? -1 : mMediaEngine.resume();
    }

    @Override
    public int setMuted(boolean muted) {
        return mMediaEngine == null ? -1 : mMediaEngine.setMuted(muted);
    }

    @Override
    public int setPlaybackRate(int rate) {
        return mMediaEngine == null ? -1 : mMediaEngine.setPlaybackRate(rate);
    }
}
