/*
 * One recharge option. Its check field is client-side selection state that RechargeDialogAdapter
 * sets on a tap, and the other fields come from the server.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * One recharge option of the recharge list (web/config/recharge): coins, price, label, default and first-recharge flags.
 */
public class RechargeConfigBean extends BaseBean {
    private String id;
    /**
     * Coin count as a string; RechargeDialogAdapter prints it as it is.
     */
    private String amount;
    private String label;
    /**
     * Not tied to isDefault; the adapter's click loop keeps it true for at most one item.
     */
    private boolean check;
    private boolean isDefault;
    /**
     * The price. RechargeDialogAdapter prints it as an int only when it is above 1.
     */
    private double rmbAmount;
    /**
     * An int flag that is separate from haveFirstRecharge; neither one is derived from the other.
     */
    private int firstRecharge;
    private boolean haveFirstRecharge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public double getRmbAmount() {
        return rmbAmount;
    }

    public void setRmbAmount(double rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public int getFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(int firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public boolean isHaveFirstRecharge() {
        return haveFirstRecharge;
    }

    public void setHaveFirstRecharge(boolean haveFirstRecharge) {
        this.haveFirstRecharge = haveFirstRecharge;
    }
}
