/*
 * Carries the animation part of a gift message as public fields, with a getter that picks between
 * the high-quality and normal animation links.
 */
package com.quatatec.lib_component_common.im;

import android.text.TextUtils;

/**
 * 礼物动画消息
 */
public class MessageGiftAnimationBean extends BaseBean {

    public String animateUrl;
    public String highAnimateUrl;
    public String giftName;
    public String giftIcon;
    public String sendNickName;
    public String receiveNickName;
    public String viewReceiveName;
    public int animationType;
    public int animateFlag;
    public int giftNum;
    public boolean isBoxGift;

    /**
     * The high-quality animation when there is one, else the normal one.
     */
    public String getQualityAnimateUrl() {
        // A null or empty highAnimateUrl falls back to animateUrl. For example, "" and "x" give
        // "x"; animateUrl itself may be null.
        return TextUtils.isEmpty(highAnimateUrl) ? animateUrl : highAnimateUrl;
    }

    public String getAnimateUrl() {
        return animateUrl;
    }

    public void setAnimateUrl(String animateUrl) {
        this.animateUrl = animateUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setViewReceiveName(String viewReceiveName) {
        this.viewReceiveName = viewReceiveName;
    }
}
