package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM: PK values of both sides.
 */
public class MessagePkValueBean extends BaseBean {
    public String pkId;
    public long ourValue;
    public long otherValue;
}
