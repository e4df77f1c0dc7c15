package com.cybetra.yami.ui.live.model;

/**
 * The star-crown banner of the room.
 */
public class XingGuanBannerBean implements java.io.Serializable {
    public String imageUrl;
    public String linkUrl;
}
