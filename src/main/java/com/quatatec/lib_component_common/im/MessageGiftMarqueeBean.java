/*
 * Holds the marquee part of a gift message as plain public fields, including both animation links;
 * unlike the animation part, it has no getter choosing between them.
 */
package com.quatatec.lib_component_common.im;

/**
 * 礼物跑马灯消息
 */
public class MessageGiftMarqueeBean extends BaseBean {

    public String roomId;
    public String boxGiftFlag;
    public String boxGiftName;
    public String giftName;
    public int giftNum;
    public String animateUrl;
    public String highAnimateUrl;
    public String sendUserNickName;
    public String receiveUserNickName;
    public String receiveUserHead;
}
