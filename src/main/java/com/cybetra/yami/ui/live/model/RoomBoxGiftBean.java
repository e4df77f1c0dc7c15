/*
 * Names the treasure-box prize and carries both an animated and a static image URL to show it.
 */
package com.cybetra.yami.ui.live.model;

/**
 * What a room treasure box opened to.
 */
public class RoomBoxGiftBean implements java.io.Serializable {
    public String animateUrl;
    public String staticIcon;
    public String giftName;

    public String getAnimateUrl() {
        return animateUrl;
    }

    public String getStaticIcon() {
        return staticIcon;
    }

    public String getGiftName() {
        return giftName;
    }
}
