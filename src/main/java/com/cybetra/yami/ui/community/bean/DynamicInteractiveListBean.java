package com.cybetra.yami.ui.community.bean;

import java.io.Serializable;

/**
 * An interaction on a dynamic: type 3 likes of dynamic dyId, 4 of comment commentId, else of
 * commentDetailId; recalledCustomerId is the owner.
 */
public class DynamicInteractiveListBean implements Serializable {
    public Integer type;
    public String dyId;
    public String commentId;
    public String commentDetailId;
    public String recalledCustomerId;
    public String nickName;
    public String headUrl;
    public String content;
    public String articleUrl;
    public Integer kudosNum;
    public Long createTime;
}
