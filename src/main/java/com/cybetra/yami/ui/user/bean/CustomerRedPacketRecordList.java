/*
 * One red-packet claim that compares by who claimed it, when and how much.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.Objects;

/**
 * One claim of a red packet: who claimed how many coins, when; optimum "1" marks the best claim.
 */
public class CustomerRedPacketRecordList extends BaseBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public int amount;
    public String createDate;
    private String optimum;

    public String getOptimum() {
        return optimum;
    }

    public void setOptimum(String optimum) {
        this.optimum = optimum;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false.
        if (!(o instanceof CustomerRedPacketRecordList)) {
            return false;
        }
        CustomerRedPacketRecordList other = (CustomerRedPacketRecordList) o;
        // nickName, headUrl and optimum are ignored, so one claim read again with a new avatar or
        // flag is still equal. Objects.equals treats two null ids or dates as equal.
        return Objects.equals(customerId, other.customerId) && Objects.equals(createDate, other.createDate)
                && amount == other.amount;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal claims land in the same hash
        // bucket.
        return Objects.hash(customerId, createDate, amount);
    }
}
