package com.cybetra.yami.ui.live.model;

/**
 * A user card in the live room.
 */
public class LiveUserCardBean implements java.io.Serializable {
    public String customerId;
    public String uid;
    public String nickName;
    public String headPortraitUrl;
    public int followStatus;
    public int manageLevel;
    public String signName;
}
