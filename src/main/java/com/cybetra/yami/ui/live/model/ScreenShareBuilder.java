package com.cybetra.yami.ui.live.model;

/**
 * What the live room's share sheet shares: the anchor and the room's app id.
 */
public class ScreenShareBuilder implements java.io.Serializable {
    public String anchorCustomerId;
    public String headPortraitUrl;
    public String nickName;
    public String appId;
    public String fansNum;

    public ScreenShareBuilder(String anchorCustomerId, String headPortraitUrl, String nickName, String appId, String fansNum) {
        this.anchorCustomerId = anchorCustomerId;
        this.headPortraitUrl = headPortraitUrl;
        this.nickName = nickName;
        this.appId = appId;
        this.fansNum = fansNum;
    }
}
