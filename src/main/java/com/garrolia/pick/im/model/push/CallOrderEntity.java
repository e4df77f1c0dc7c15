/*
 * Holds a call order record as a Serializable bean: order number, both parties' ids, order type,
 * status, source and a time value. The fields are set and read through plain accessors, and
 * toString lists every field.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 呼叫订单
 */
public class CallOrderEntity implements Serializable {
    private String orderNumber;
    private String initiativeId;
    private String receiverId;
    /**
     * Defaults to 1, so an order built with the no-argument constructor reports type 1 until
     * setMatchOrderType is called.
     */
    private int matchOrderType=1;  // 匹配订单类型
    private int status;//订单状态
    private int source;//来源
    /**
     * A long with no unit fixed in this class; it is stored and printed as given.
     */
    private long time;

    public String getInitiativeId() {
        return initiativeId;
    }

    public int getMatchOrderType() {
        return matchOrderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setInitiativeId(String initiativeId) {
        this.initiativeId = initiativeId;
    }

    public void setMatchOrderType(int matchOrderType) {
        this.matchOrderType = matchOrderType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Numeric fields print without quotes and string fields with them, e.g. status=2 beside
        // orderNumber='A1'.
        return "CallOrderEntity{" +
                "orderNumber='" + orderNumber + '\'' +
                ", initiativeId='" + initiativeId + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", matchOrderType=" + matchOrderType +
                ", status=" + status +
                ", source=" + source +
                ", time=" + time +
                '}';
    }
}
