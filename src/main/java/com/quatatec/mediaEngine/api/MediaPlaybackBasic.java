/*
 * Core audio session and lifecycle calls shared with MediaPlaybackControl.
 */
package com.quatatec.mediaEngine.api;

public interface MediaPlaybackBasic {
    int enableAudio(boolean enabled);

    int getSessionId();

    int getVolume();

    int leaveChannel();

    int pause();

    int release();
}
