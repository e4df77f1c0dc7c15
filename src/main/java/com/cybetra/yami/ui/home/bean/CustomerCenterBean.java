package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Profile summary for one customer. Int fields stay 0 until they are set, and realPersonStatus
 * starts at 0, meaning not verified.
 */
public class CustomerCenterBean extends BaseBean {
    public int age;
    public String uid;
    public String appId;
    public String customerId;
    public String nickName;
    public String headUrl;
    //关注数
    public int attentionNum;
    //粉丝数
    public int fansNum;
    //亲密数
    public int intimacyNum;
    //好友数
    public int friendNum;
    public int customerSex;
    // 0：默认， 1邀请中，2被邀请人同意，3被邀请人拒绝
    public int inviteStatus;
    /**
     * 是否有家族：0.无 1.有
     */
    public int isHaveFamily;
    /**
     * 0未认证，1已认证
     */
    public int realPersonStatus = 0;
    /** Room invisibility (hider) privilege: 1 once bought. */
    public int invisible;
}
