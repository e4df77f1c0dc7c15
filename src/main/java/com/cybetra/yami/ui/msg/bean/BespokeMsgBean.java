package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * A reserved message: who it is from and what it says, and when.
 */
public class BespokeMsgBean extends BaseBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String content;
    public String createTime;
}
