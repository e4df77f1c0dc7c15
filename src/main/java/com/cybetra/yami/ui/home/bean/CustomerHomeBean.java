package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/** The profile a personal home page shows (handed to its tabs). */
public class CustomerHomeBean extends BaseBean {
    public String customerId;
    public String nickName;
    public String headUrl;
}
