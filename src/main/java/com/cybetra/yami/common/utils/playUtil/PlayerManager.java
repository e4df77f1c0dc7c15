/*
 * Starts a voice file on the shared AudioPlayer and turns its start callback into the simpler
 * StartListener; stop and isPlaying ask that same player, so every caller of this singleton sees
 * one playback.
 */
package com.cybetra.yami.common.utils.playUtil;

import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.e_2;

/**
 * Plays a recorded voice file on the shared {@link AudioPlayer}, telling when it starts and ends.
 */
public class PlayerManager {

    private static PlayerManager instance;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * completionListener goes to AudioPlayer unchanged; startListener may be null, in which case
     * the start callback does nothing.
     */
    public void play(String path, final StartListener startListener, e_2 completionListener) {
        AudioPlayer.getInstance().startPlayback(path, completionListener, new AudioPlayer.PlayerCallbacks() {
            @Override
            public void onStart2(PLMediaPlayer mediaPlayer) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }
        });
    }

    public boolean isPlaying() {
        return AudioPlayer.getInstance().isPlaying();
    }

    public void stop() {
        AudioPlayer.getInstance().stop();
    }

    public interface StartListener {
        void onStart();
    }
}
