package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatSquareInfoBean extends BaseBean {

    /**
     * roomName : 聊天广场官方群组
     * chatRoomId : c578484512338432
     * recruitRedPaper : 1
     * chatRoomMemberNum : 6
     */

    public String roomIcon;
    public String roomName;
    /**
     * chatRoomId is a string, as the sample above shows, not a number.
     */
    public String chatRoomId;
    //是否显示抢红包弹窗 1 是  0 否
    public int recruitRedPaper;
    //当前聊天房间人数
    public int chatRoomMemberNum;
}
