package com.cybetra.yami.ui.live.model;

/**
 * Whom the gift panel sends to (the anchor by default, or a user from a card) and in which room.
 */
public class SelectSendUserGiftBean implements java.io.Serializable {
    public String roomId;
    public String liveTypeId;
    public String anchorCustomerId;
    public String anchorUid;
    public String headPortraitUrl;
    public String nickName;
    public String liveDetailId;
}
