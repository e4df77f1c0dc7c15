/*
 * Holds one family member entry as a Serializable bean: customer id, nickname, avatar, sex, age,
 * identity, a day prestige string, and charm and wealth level icons. Each field has a plain getter
 * and setter with no validation; int fields start at 0 and string fields at null until set.
 */
package com.garrolia.pick.im.model.chatroom;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and earlier serialized instances then fail to deserialize.
 */
public class FamilyMembersListEntity implements Serializable {
    private String customerId;//用户ID
    private String nickName; //用户昵称
    private String headUrl; //用户头像
    private int customerSex;//性别
    /**
     * Kept as a String, so any numeric use needs parsing, which can fail on non-numeric text.
     */
    private String dayPrestige; //魅力天数
    private String charmLevelIcon; //魅力等级图标
    /**
     * An int code with no constants defined here.
     */
    private int identity;//身份
    private int age;  //年龄

    public int getAge() {
        return age;
    }

    public String getCharmLevelIcon() {
        return charmLevelIcon;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public String getDayPrestige() {
        return dayPrestige;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCharmLevelIcon(String charmLevelIcon) {
        this.charmLevelIcon = charmLevelIcon;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerSex(int customerSex) {
        this.customerSex = customerSex;
    }

    public void setDayPrestige(String dayPrestige) {
        this.dayPrestige = dayPrestige;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared after the accessors but serialized like every other non-transient field.
     */
    private String wealthLevelIcon; //财富等级图标

    public String getWealthLevelIcon() {
        return wealthLevelIcon;
    }

    public void setWealthLevelIcon(String wealthLevelIcon) {
        this.wealthLevelIcon = wealthLevelIcon;
    }
}
