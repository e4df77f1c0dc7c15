package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatSqueraInfoBean extends BaseBean {

    public String roomName;
    public String roomIcon;
    public String chatRoomId;
    /**
     * The count is an int and is 0 when not set.
     */
    public int chatRoomMemberNum;
}
