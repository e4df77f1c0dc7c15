package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatUpUserBean extends BaseBean {
    public String customerId;
    public String headUrl;
    public String nickName;
    public String signName;
    /**
     * Named customerExtInfoList here, but customerExtInfo in BlackUserBean.
     */
    public String[] customerExtInfoList;
}
