package com.cybetra.yami.ui.live.model;

/**
 * A top contributor shown beside the anchor.
 */
public class LiveRankPhotosBean implements java.io.Serializable {
    public String customerId;
    public String headPortraitUrl;
}
