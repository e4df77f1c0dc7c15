package com.quatatec.mediaEngine.bean;

/**
 * Background music state of the room the engine is in.
 */
public class MediaMusicInfo {
    /**
     * 0 = stopped; other values are set by the music player.
     */
    private int playStatus;
    private String musicPath;

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }
}
