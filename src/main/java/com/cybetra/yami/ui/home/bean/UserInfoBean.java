/*
 * Holds a user's profile as public fields, read directly or through four getters. Most numeric
 * fields are boxed Integers, so any of them may be null when the server leaves it out;
 * getRealPersonStatus turns null into 0, while the others are handed back as they are.
 */
package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * A user's profile as the server returns it (personal page, chat settings, chat headers).
 */
public class UserInfoBean implements Serializable {
    public String customerId;
    public String uid;
    public String nickName;
    public String headUrl;
    public Integer customerSex;
    public Integer customerAge;
    public String signName;
    public String wealthLevelIcon;
    public String charmLevelIcon;
    public Integer realPersonStatus;
    public Integer identityStatus;
    public Integer isAttention;
    public Integer blacklist;
    public String voiceSignUrl;
    /**
     * Unlike its neighbours this is a primitive int, so a missing duration reads as 0 rather than
     * null.
     */
    public int voiceSignDuration;
    public Integer emotion;
    public String emotionStr;
    public Integer height;
    public Integer weight;
    public String location;
    public String occupationName;
    public Integer annualIncome;
    public String yearIncomeStr;
    public Integer education;
    public String educationStr;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getRealPersonStatus() {
        return realPersonStatus == null ? 0 : realPersonStatus;
    }
}
