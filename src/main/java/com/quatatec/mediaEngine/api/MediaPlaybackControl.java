/*
 * Full control surface for playback, effects, channels, recording and streaming; its int methods
 * return values or status codes, and DefaultMediaEngine answers -1 from most of them when it has
 * no engine. getVolume, enableAudio, leaveChannel, pause and release also appear in
 * MediaPlaybackBasic, so one implementation satisfies both.
 */
package com.quatatec.mediaEngine.api;

import org.jetbrains.annotations.NotNull;

public interface MediaPlaybackControl {

    int getVolume();

    int setEffectVolume(int volume);

    /**
     * filePath is marked not null here and in playEffect.
     */
    int preloadEffect(int soundId, @NotNull String filePath);

    int setEffectEnabled(int soundId, boolean enabled);

    int joinChannel(String channelId, int uId);

    int enableAudio(boolean enabled);

    void configureAudioProfile(double profile1, int profile2, int sampleRate, int bitrate, int token, int channelId, int[] pushUrl);

    void setSourceUrl(String url);

    void startStream(String token, String id, int profile, String pushUrl, String type, int quality);

    void setRole(boolean broadcaster, boolean audience, int mode);

    int setPlaybackRate(int rate);

    int setMuted(boolean muted);

    void setAudioFile(String audioFileName);

    int getDuration();

    int seekTo(int msc);

    int setLooping(boolean isLooping);

    int getPosition();

    int setPosition(int soundId);

    int getBufferLevel();

    int setBufferLevel(int bufferLevel);

    int getBitrate();

    void setBitrate(int bitrate);

    void reset();

    void setMaxRetries(int maxRetries);

    int getErrorCode();

    /**
     * Reports an int rather than a boolean; DefaultMediaEngine answers 0 when it has no engine.
     */
    int isPlaying();

    int leaveChannel();

    int muteLocalAudioStream(boolean mute);

    int pause();

    int playEffect(int soundId, @NotNull String filePath, int loop, double pitch, double pan, double gain, boolean publish);

    int release();

    int startAudioRecording(String filePath);

    int stopAllEffects();

    int stopAudioRecording();

    int stopEffect(int soundId);
}
