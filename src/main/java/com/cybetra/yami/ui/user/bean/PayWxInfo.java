/*
 * Carries the WeChat Pay parameters for one recharge order as strings.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * WeChat Pay order parameters returned by the recharge order call.
 */
public class PayWxInfo extends BaseBean {
    private String appId;
    /**
     * Merchant id, read through getMchid.
     */
    private String mchid;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a string, as the server sent it, rather than parsed into a number.
     */
    private String timeStamp;
    /**
     * paySign is computed over the other values, so all of them must be handed on exactly as
     * received.
     */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
