package com.cybetra.yami.ui.community.bean;

/** One like in an interaction list. */
public class DynamicInteractiveKudosListBean {
    public String messageId;
    public String customerId;
    public String nickName;
    public String headUrl;
    public Long createTime;
}
