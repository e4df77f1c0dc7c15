package com.cybetra.yami.ui.live.model;

/**
 * A live room as the audience sees it (room/live/info): anchor, states (liveState 1 = live, gameState 1 = game running), the viewer's manage level and the share content.
 */
public class CurrentLiveInfoBean implements java.io.Serializable {
    public String roomId;
    public String roomTitle;
    public String appId;
    public String liveTypeId;
    public String liveDetailId;
    public String anchorCustomerId;
    public String anchorUid;
    public String nickName;
    public String headPortraitUrl;
    public String loginHeadFrameUrl;
    public int loginManageLevel;
    public int liveState;
    public int noticeState;
    public int gameState;
    public int micSwitch;
    public int attentionStatus;
    public long timestamp;
    public String fansNum;
    public String coverUrl;
    public String shareLinkUrl;
    public String shareTitle;
    public String shareContent;
    public String shareIcon;
}
