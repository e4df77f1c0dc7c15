/*
 * Holds the three fields shared by order-related chat messages: a status code, an order id and a
 * description; subclasses add their own status constants.
 */
package com.garrolia.pick.im.model.privatechat;

public class MsgBaseOrderEntity {
    /**
     * 当前订单状态
     */
    public int status;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 订单描述 或其他一些订单信息
     */
    public String orderDesc;

    public MsgBaseOrderEntity(int status, String orderId, String orderDesc) {
        this.status = status;
        this.orderId = orderId;
        this.orderDesc = orderDesc;
    }
}
