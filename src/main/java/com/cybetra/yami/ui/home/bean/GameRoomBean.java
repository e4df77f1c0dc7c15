package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** A game room of the games tab hall; seqid is the paging cursor. */
public class GameRoomBean extends BaseBean {
    public String roomId;
    public long seqid;
    public String roomName;
    public String coverUrl;
    public String gameName;
    public int onlineNum;
}
