package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** An online mini game of the games tab: its id (the match game id), name, icon and players online. */
public class GameOnlineInfoBean extends BaseBean {
    public int gameId;
    public String gameName;
    public String icon;
    public int onlineNum;
}
