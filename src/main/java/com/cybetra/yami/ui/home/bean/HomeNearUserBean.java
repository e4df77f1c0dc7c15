package com.cybetra.yami.ui.home.bean;

/**
 * One recommended user of the home list.
 */
public class HomeNearUserBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String signName;
    /** 2 = real person verified */
    public int isLivingAuth;
    /** 1 = real name verified */
    public int identityStatus;
    public String[] customerExtInfoList;
    /** true: the row's button accosts (chat-up); false: it opens a private chat */
    public boolean isChatUp;
}
