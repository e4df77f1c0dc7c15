/*
 * Order message whose status field is meant to hold one of the ORDER_STATE_ constants below; it
 * adds no fields, and construction passes straight to the base entity.
 */
package com.garrolia.pick.im.model.privatechat;

public class MsgOrderStateEntity extends MsgBaseOrderEntity {

    /**
     * 邀约状态，1拒绝，2确认，3完成
     */
    public static final int ORDER_STATE_REFUSE = 1;
    public static final int ORDER_STATE_CONFIRM = 2;
    public static final int ORDER_STATE_COMPLETE = 3;

    public MsgOrderStateEntity(int status, String orderId, String orderDesc) {
        super(status, orderId, orderDesc);
    }

}
