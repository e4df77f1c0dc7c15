package com.cybetra.yami.ui.home.bean;

/**
 * One defender of a user: who and how much defend value.
 */
public class DefendDetailBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String experience;
}
