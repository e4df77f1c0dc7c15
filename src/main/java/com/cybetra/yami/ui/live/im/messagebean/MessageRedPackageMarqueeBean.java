package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM marquee: a red packet was sent in a room (bonusType 1 = room red packet).
 */
public class MessageRedPackageMarqueeBean extends BaseBean {
    public int bonusType;
    public String roomId;
    public String nickName;
    public String redPackageId;
}
