/*
 * Callbacks for engine events such as playback progress, buffering, volume levels, remote users
 * joining or leaving, and recorded audio frames; DefaultMediaEngine keeps the registered listeners
 * and hands them to the active engine.
 */
package com.quatatec.mediaEngine;

import io.agora.rtc.IRtcEngineEventHandler;

public interface MediaEventListener {

    void onBufferUpdate(int currentPercent, int totalPoint, int currentPoint, int totalDuration);

    void onCompleted();

    void onMessage(String message);

    void onProgress(int progress, int duration);

    void onSeek(int position);

    void onSpectrum(int[] spectrums);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onStarted();

    void onStateChanged(int state);

    void onStopped();

    void onWarning(String message, int code);

    void onRemoteJoined(int uid);

    void onUserOffline(int uid);

    void onRecordFrame(byte[] data, int length, int sampleRate, int channels, int bytesPerChannel);
}
