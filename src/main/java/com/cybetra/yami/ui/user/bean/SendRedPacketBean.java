package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * A red packet just sent: its id, blessing and kind (sort 0 group, 1 chat square, 2 family recruitment).
 */
public class SendRedPacketBean extends BaseBean {
    public String redPacketsId;
    public String blessing;
    public int sort;

    @Override
    public String toString() {
        return "SendRedPacketBean{redPacketsId=" + redPacketsId + ", blessing=" + blessing + ", sort=" + sort + "}";
    }
}
