package com.cybetra.yami.ui.user.bean;

import java.io.Serializable;

/**
 * Whether the first-recharge offer is shown (status "1") and whether the user has recharged
 * (rechargeStatus 0 = not yet).
 */
public class DisplayFirstCharge implements Serializable {
    public String status;
    public int rechargeStatus;

    public String getStatus() {
        return status;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }
}
