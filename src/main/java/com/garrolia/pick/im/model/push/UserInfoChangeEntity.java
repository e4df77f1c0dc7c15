package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 用户资料变化推送实体
 */
public class UserInfoChangeEntity implements Serializable {
    public String customerId;//用户id
    public String nickName;//昵称
    public String headFrameUrl;//头像框
    public String signName;//个性签名
    /**
     * Starts at -1 so an unset sex can be told apart from 0.
     */
    public int customerSex = -1;//性别
    public String voiceSignUrl;//语音签名文件
    /**
     * Held as a string, not a boolean.
     */
    public String isRoomOwner;//是否房主
    public int wealthLevel;//财富等级
    public int charmLevel;//魅力等级
    public String wealthLevelIcon;//财富等级图标
    public String charmLevelIcon;//魅力等级图标
}
