/*
 * A single shared holder for one StandardGSYVideoPlayer. Setting a new player pauses the previous
 * one, and stop() pauses the current one and forgets it.
 */
package com.quatatec.plus.statistic.player;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Keeps the one list video that plays at a time; stop() pauses it. */
public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private StandardGSYVideoPlayer current;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setCurrent(StandardGSYVideoPlayer player) {
        // Setting the same player again does not pause it; only a different player displaces the
        // old one.
        if (current != null && current != player) {
            current.onVideoPause();
        }
        current = player;
    }

    public void stop() {
        if (current != null) {
            current.onVideoPause();
            // Cleared so a later setCurrent has no stale player to pause.
            current = null;
        }
    }
}
