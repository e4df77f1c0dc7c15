/*
 * One user row in the relation lists, held as strings as received. Two accessor pairs share the
 * follow flag, so code using either name sees the same value. The badge list and the charm and sex
 * fields are optional extras read by the views.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

/**
 * One row of the relation lists (intimate, friends, follows, fans): the user's card, badges,
 * follow state ("1" = followed) and intimacy level.
 */
public class IntimacyBean extends BaseBean {
    /**
     * Identifies the user in the row.
     */
    private String customerId;
    private String nickName;
    private String headUrl;
    private String signName;
    /**
     * Kept as a string flag, not a boolean.
     */
    private String isLivingAuth;
    private String identityStatus;
    /**
     * Backs both the getIsAttention/setIsAttention pair and the getAttention/setAttention pair.
     */
    private String isAttention;
    /**
     * A string, so any number parsing is left to the caller.
     */
    private String intimacyLevel;
    /**
     * Stays null when never set, so callers check for null before iterating.
     */
    private List<String> customerExtInfoList;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getIsLivingAuth() {
        return isLivingAuth;
    }

    public void setIsLivingAuth(String isLivingAuth) {
        this.isLivingAuth = isLivingAuth;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    /** Same follow state as isAttention, under the name the follow buttons use. */
    public String getAttention() {
        return isAttention;
    }

    /**
     * Writes the same field as setIsAttention, so a change through either setter shows in both
     * getters.
     */
    public void setAttention(String attention) {
        this.isAttention = attention;
    }

    public String getIntimacyLevel() {
        return intimacyLevel;
    }

    public void setIntimacyLevel(String intimacyLevel) {
        this.intimacyLevel = intimacyLevel;
    }

    public List<String> getCustomerExtInfoList() {
        return customerExtInfoList;
    }

    public void setCustomerExtInfoList(List<String> customerExtInfoList) {
        this.customerExtInfoList = customerExtInfoList;
    }

    /** Charm level icon URL. */
    private String charmIcon;
    /** Sex as GenderView reads it ("1" male). */
    private String customerSex;

    public String getCharmIcon() {
        return charmIcon;
    }

    public void setCharmIcon(String charmIcon) {
        this.charmIcon = charmIcon;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }
}
