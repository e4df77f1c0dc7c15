/*
 * Pairs a customer id with that user's nickname, both as plain strings.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class AtUserModel extends BaseBean {

    /**
     * customerId : string
     * nickName : string
     */
    public String customerId;
    public String nickName;
}
