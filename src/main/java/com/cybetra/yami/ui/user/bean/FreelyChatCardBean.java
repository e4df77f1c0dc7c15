package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Free-chat-card offer shown in the recharge sheet: status 1 = on, rechargePrice = amount per card.
 */
public class FreelyChatCardBean extends BaseBean {
    private int status;
    private double rechargePrice;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(double rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
}
