package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** A player online now; inRoomType/gaming non-zero while in a room or a game. */
public class OnlinePlayerBean extends BaseBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public int customerSex;
    public int inRoomType;
    public int gaming;
    public String roomId;
}
