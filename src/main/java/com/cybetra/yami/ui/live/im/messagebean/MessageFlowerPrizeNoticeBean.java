package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM marquee: someone won a prize in the flower game.
 */
public class MessageFlowerPrizeNoticeBean extends BaseBean {
    public String nickName;
    public String prizeName;
    public String roomId;
}
