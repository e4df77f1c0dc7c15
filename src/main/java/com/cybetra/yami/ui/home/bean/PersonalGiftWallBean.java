package com.cybetra.yami.ui.home.bean;

/**
 * One gift of a user's gift wall: the gift and how many were received.
 */
public class PersonalGiftWallBean {
    public String giftName;
    public String staticIcon;
    public Integer giftNum;
}
