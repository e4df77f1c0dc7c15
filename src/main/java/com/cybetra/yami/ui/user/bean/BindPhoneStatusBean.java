/*
 * Holds whether a phone is bound and which number it is.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Bound-phone state (user-info/query/phone/info): bindStatus 1 = bound.
 */
public class BindPhoneStatusBean extends BaseBean {
    /**
     * An int that stays 0 when never set, so an unset status is never 1.
     */
    private int bindStatus;
    private String phone;

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
