/*
 * Holds one blocked user's profile data as a plain bean whose public fields other code reads and
 * writes directly, with no logic of its own.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class BlackUserBean extends BaseBean{
    public String customerId;
    public String headUrl;
    public String nickName;
    public String signName;
    public String[] customerExtInfo;
//    0：未认证，1：认证中，2：认证成功，3：认证失败，4：未提交通过

    public int identityStatus;
    public int isLivingAuth;
    public String customerSex;
}
