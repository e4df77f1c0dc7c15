package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM: PK finished (result 1 win, 2 lose, 3 draw for this room).
 */
public class MessagePkResultBean extends BaseBean {
    public String pkId;
    public int result;
}
