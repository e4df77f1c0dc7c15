/*
 * Holds the coin balance and the total recharged. Both are doubles, so a fractional amount from
 * the server is kept.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Coin balance (account/gold/info).
 */
public class GoldInfo extends BaseBean {
    /**
     * Stays 0.0 when never set.
     */
    private double currentGold;
    private double totalRechargeAmount;

    public double getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(double currentGold) {
        this.currentGold = currentGold;
    }

    public double getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public void setTotalRechargeAmount(double totalRechargeAmount) {
        this.totalRechargeAmount = totalRechargeAmount;
    }
}
