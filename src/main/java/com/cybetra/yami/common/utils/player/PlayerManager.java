package com.cybetra.yami.common.utils.player;

import com.cybetra.yami.common.utils.audio.AudioPlayer;

import java.io.File;

/**
 * The voice player seen from the quick-reply list: which media (file name) is playing now.
 */
public class PlayerManager {

    private static PlayerManager instance;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public String getCurrentMediaId() {
        AudioPlayer player = AudioPlayer.getInstance();
        String path = player.getCurrentPath();
        if (path == null || !player.isPlaying()) {
            return null;
        }
        return new File(path).getName();
    }
}
