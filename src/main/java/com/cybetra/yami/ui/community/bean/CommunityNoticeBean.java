package com.cybetra.yami.ui.community.bean;

/** A community notice: someone liked or chatted up one of my dynamics (type 1 like, 2 chat-up). */
public class CommunityNoticeBean {
    public String articleId;
    public String customerId;
    public String nickName;
    public String headUrl;
    public Integer type;
    public String content;
    /** the dynamic's first picture, if any */
    public String articleUrl;
    public Long createTime;
}
