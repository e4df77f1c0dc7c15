/*
 * Holds the banner part of a gift message as plain public fields with no behaviour; its type and
 * targetId come from BaseBean.
 */
package com.quatatec.lib_component_common.im;

/**
 * 礼物横幅消息
 */
public class MessageGiftBannerBean extends BaseBean {

    public String bannerMsgNo;
    public String bannerUrl;
    public int bannerCount;
    public int bannerKeepTime;
    public int giftNum;
    public long timeStamp;
    public String receiveUserNickName;
    public String receiveUserHead;
}
