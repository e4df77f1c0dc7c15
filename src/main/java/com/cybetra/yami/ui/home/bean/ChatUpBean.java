package com.cybetra.yami.ui.home.bean;

/**
 * Answer to a chat-up (accost): the greeting text sent over IM and the gift that goes with it.
 */
public class ChatUpBean {
    public String content;
    public Integer giftBaseId;
    public String giftName;
    public String staticIcon;
    public Double giftPrice;
    public Integer giftSum;
}
