/*
 * Abstract media engine with one shared instance. create builds a DefaultMediaEngine once; later
 * calls return that instance and ignore their new arguments. getInstance returns null until create
 * has run. The two concrete methods drive room logic through the abstract MediaInfo accessors and
 * playback calls.
 */
package com.quatatec.mediaEngine;

import android.content.Context;

import com.quatatec.mediaEngine.api.MediaPlaybackBasic;
import com.quatatec.mediaEngine.api.MediaPlaybackControl;
import com.quatatec.mediaEngine.bean.MediaInfo;
import com.quatatec.mediaEngine.impl.DefaultMediaEngine;

import java.util.List;

public abstract class MediaEngine implements MediaPlaybackControl, MediaPlaybackBasic {

    static DefaultMediaEngine instance = null;

    public static MediaEngine create(Context context, String appId, boolean isDebuger) {
        // A null context returns null and leaves any existing instance as it is.
        if (context == null) return null;
        if (instance == null) instance = new DefaultMediaEngine(context, appId, isDebuger);
        return instance;
    }

    public static MediaEngine getInstance() {
        return instance;
    }

    public abstract int addListener(MediaEventListener listener);

    public abstract int addListeners(List<MediaEventListener> listeners);

    public abstract MediaInfo getMediaInfo();

    public abstract void setMediaInfo(MediaInfo mediaInfo);

    public abstract int removeListener(MediaEventListener listener);

    public abstract int removeListeners(List<MediaEventListener> listeners);

    public abstract int setParameter(String key, int value);

    public abstract int setEnabled(boolean enabled);

    @Override
    public abstract int startAudioRecording(String filePath);

    @Override
    public abstract int stopAudioRecording();

    public abstract int resume();

    /**
     * Role 1 = on the mic, 2 = listener. The engine switches only while it is in roomId's room.
     */
    public void setClientRole(String roomId, int role) {
        // The role is recorded in MediaInfo even when the switch below is skipped.
        getMediaInfo().setMClientRole(role);
        if (roomId != null && roomId.equals(getMediaInfo().getRoomId()) && getMediaInfo().isOpenStream()) {
            // Role 1 maps to broadcaster; any other value, not just 2, maps to audience, with mode
            // 0.
            setRole(role == 1, role != 1, 0);
        }
    }

    /**
     * Takes mediaInfo over, selects its engine and joins its room.
     */
    public int joinChannel(MediaInfo mediaInfo) {
        setMediaInfo(mediaInfo);
        // setMediaInfo must come first, because the default engine's enableAudio reads the engine
        // type from it.
        enableAudio(true);
        return joinChannel(mediaInfo.getRoomId(), 0);
    }
}
