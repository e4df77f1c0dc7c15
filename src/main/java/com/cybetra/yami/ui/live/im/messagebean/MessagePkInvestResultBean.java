/*
 * Carries one PK support result: the PK id, the supporter's nickname and the value.
 */
package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM: PK support result.
 */
public class MessagePkInvestResultBean extends BaseBean {
    public String pkId;
    public String nickName;
    public long value;
}
