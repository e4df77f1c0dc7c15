package com.cybetra.yami.ui.live.model;

/**
 * The viewer's fan-club medal in this room (worn or not).
 */
public class CurrentMedalInfo implements java.io.Serializable {
    public boolean isWear;
    public String medalUrl;
    public String name;
    public int level;

    public boolean isIsWear() {
        return isWear;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public String getName() {
        return name;
    }
}
