package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM marquee of the star-crown event (type 0 everywhere, other types only in its room).
 */
public class MessageXtgPmdNoticeBean extends BaseBean {
    public String roomId;
    public String nickName;
    public String content;

    public String getRoomId() {
        return roomId;
    }
}
