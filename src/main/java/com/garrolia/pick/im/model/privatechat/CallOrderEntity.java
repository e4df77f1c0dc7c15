/*
 * Serializable record of a call order: order number, match order type, initiator and receiver ids,
 * a source code and a status code, with plain getters and setters.
 */
package com.garrolia.pick.im.model.privatechat;

import java.io.Serializable;

/**
 * Not Parcelable, unlike CallChoiceEntity which shares four of these fields, so moving data
 * between the two needs field-by-field copying.
 */
public class CallOrderEntity implements Serializable {

    private String orderNumber;
    /**
     * Defaults to 1 when never set, while source and status default to 0.
     */
    private int matchOrderType = 1;
    private String initiativeId;
    private String receiverId;
    private int source;
    private int status;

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
}
