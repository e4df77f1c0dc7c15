/*
 * Holds one pay order: its number and the payment payload, both kept as strings.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * China UMS (YunShanFu) pay order returned by the pay call.
 */
public class YlYsfInfo extends BaseBean {
    private String orderNumber;
    /**
     * Opaque to this class; it is only stored and returned.
     */
    private String payData;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }
}
