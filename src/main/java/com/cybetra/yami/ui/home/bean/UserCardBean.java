package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * A user's card in a matched chat: who, and whether I follow them (attentionStatus 1).
 */
public class UserCardBean extends BaseBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String signName;
    public int age;
    public int customerSex;
    public int attentionStatus;
}
