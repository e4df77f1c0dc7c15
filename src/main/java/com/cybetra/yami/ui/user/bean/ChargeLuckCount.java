/*
 * Holds how many first-charge lottery draws the user has, as a plain int.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * First-charge lottery count (firstCharge/qryAmountBonus).
 */
public class ChargeLuckCount extends BaseBean {
    private int luckCount;

    public int getLuckCount() {
        return luckCount;
    }

    public void setLuckCount(int luckCount) {
        this.luckCount = luckCount;
    }
}
