package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * User id answered by a phone-binding check.
 */
public class UserIdBean extends BaseBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
