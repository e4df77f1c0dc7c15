package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** Where a followed user is: state 1 voice (live) room, 2 chat room, 3 game, 0 none; and the room. */
public class UserFollowBean extends BaseBean {
    public int state;
    public String roomId;
}
