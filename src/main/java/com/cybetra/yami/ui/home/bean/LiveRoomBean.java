package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * A party room in the home party lists: the room, its cover and owner, and how many are in it.
 */
public class LiveRoomBean implements Serializable {
    public String roomId;
    public String roomName;
    public String coverUrl;
    public String roomOwnerCustomerId;
    public String nickName;
    public String headUrl;
    public int onlineNum;
}
