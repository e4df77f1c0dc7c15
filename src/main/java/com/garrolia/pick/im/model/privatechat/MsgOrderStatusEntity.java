/*
 * Order message for complaint, payment and refund states. It lists the status codes it uses and
 * has a receiver-side text method; construction passes straight to the base entity.
 */
package com.garrolia.pick.im.model.privatechat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 退款消息
 */
public class MsgOrderStatusEntity extends MsgBaseOrderEntity {

    /**
     * Source-only marker annotation with no elements, applied to the status parameter of
     * contentOfReceive; it is dropped at compile time and adds no check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyOrderStatus {
    }

    /**
     * 放到后台处理
     */
    public static final int ORDER_STATUS_COMPLAINING = 4;

    /**
     * 置为男动态状态为 付款成功  通知给男动态
     */
    public static final int ORDER_STATE_PAY_SUCCESS_TO_ME = 41;
    /**
     * 退款
     */
    public static final int ORDER_STATUS_REFUNDING = 101;

    /**
     * 同意退款
     */
    public static final int ORDER_STATUS_AGREE_REFUNDING = 102;

    /**
     * 拒绝退款
     */
    public static final int ORDER_STATUS_REFUSE_REFUNDING = 103;


    public MsgOrderStatusEntity(int status, String orderId, String orderDesc) {
        super(status, orderId, orderDesc);
    }

    /**
     * 接受方消息内容
     */
    public String contentOfReceive(@NotifyOrderStatus int status) {
        // Returns the stored orderDesc; the status argument is not read.
        return orderDesc;
    }
}
