package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * My balances: recharged coins and red notes.
 */
public class MyBalanceBean extends BaseBean {
    public double rechargeAmounts;
    public double redAmounts;
}
