/*
 * Describes one trade record. Its private fields are reached through plain getters and setters,
 * which do no checking or conversion.
 */
package com.cybetra.yami.ui.user.bean;

public class TradeRecordBean {

    /**
     * amount : 10.00
     * tradeCurrencyType : 1
     * createTime : 2018-09-19 19:36:04
     * accountOperateType : 1
     */

    private String amount;
    private int tradeCurrencyType;
    private String createTime;
    private String tradeType;
    private String tradeCustomerId;
    /**
     * tradeCurrencyType and accountOperateType are plain ints whose codes are not interpreted
     * here; both are 0 until they are set.
     */
    private int accountOperateType;

    public int getAccountOperateType() {
        return accountOperateType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTradeCurrencyType() {
        return tradeCurrencyType;
    }

    public String getTradeCustomerId() {
        return tradeCustomerId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAccountOperateType(int accountOperateType) {
        this.accountOperateType = accountOperateType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTradeCurrencyType(int tradeCurrencyType) {
        this.tradeCurrencyType = tradeCurrencyType;
    }

    public void setTradeCustomerId(String tradeCustomerId) {
        this.tradeCustomerId = tradeCustomerId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
