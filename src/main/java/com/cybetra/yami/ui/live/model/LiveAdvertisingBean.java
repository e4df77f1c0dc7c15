package com.cybetra.yami.ui.live.model;

/**
 * A banner of the live room.
 */
public class LiveAdvertisingBean implements java.io.Serializable {
    public String imageUrl;
    public String linkUrl;
    public String title;
}
