package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * @describe 用户信息
 */
public class User extends BaseBean {
    /**
     * The int fields read as 0 when absent. That is a real value for identityStatus and
     * realPersonStatus, meaning not verified.
     */
    public String appId;
    public String customerId;
    public String phone;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 个性签名
     */
    public String signName;
    /**
     * 1=男，2=女
     */
    public int customerSex;
    /**
     * 头像Url
     */
    public String headUrl;
    /** 头像框: the avatar frame the user wears (set from the live room info). */
    public String headFrameUrl;

    public int age;
    /**
     * 用户类型：1普通用户,2主播
     */
    public int type;

    /**
     * 网易云信的accid
     */
    public String uid;
    /**
     * 0:不可用 1:在线，2:离线，3:恋爱（可用）
     */
    public Integer customerStatus;
    /**
     * token
     */
    public String tokenCode;
    /**
     * 登录标识
     */
    public String loginSessionId;
    /**
     * 认证类型 0-未认证，1-已认证
     */
    public int identityStatus;

    /**
     * 是否真人 0-假 1-真
     */
    public int realPersonStatus;

}
