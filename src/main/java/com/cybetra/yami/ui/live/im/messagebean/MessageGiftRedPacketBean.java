package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM: a red packet was opened (who, how much).
 */
public class MessageGiftRedPacketBean extends BaseBean {
    public String redPackageId;
    public String nickName;
    public long amount;
}
