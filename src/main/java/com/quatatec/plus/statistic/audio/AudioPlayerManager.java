package com.quatatec.plus.statistic.audio;

import android.media.MediaPlayer;

/** The one voice clip of a list that plays at a time; stop() ends it. */
public final class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer player;

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public void play(String url) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    /** Plays url; onPrepared hears when it starts (and must not start it), onComplete when it ends. */
    public void play(String url, Runnable onComplete, MediaPlayer.OnPreparedListener onPrepared) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                mp.start();
                onPrepared.onPrepared(mp);
            });
            player.setOnCompletionListener(mp -> onComplete.run());
            player.prepareAsync();
        } catch (Exception e) {
            stop();
            onComplete.run();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }
}
