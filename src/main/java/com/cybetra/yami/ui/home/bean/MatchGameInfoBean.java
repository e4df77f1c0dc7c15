package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** Result of a game match: the room found (empty when none). */
public class MatchGameInfoBean extends BaseBean {
    public String roomId;
    public int gameId;
}
