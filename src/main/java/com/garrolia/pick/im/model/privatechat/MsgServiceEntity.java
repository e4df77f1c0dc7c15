/*
 * Order message for asking a user to accept an immediate service, with status codes for sent,
 * agreed and refused and a method that picks the receiver's result text.
 */
package com.garrolia.pick.im.model.privatechat;

/**
 * 向用户咨询立即服务
 */

public class MsgServiceEntity extends MsgBaseOrderEntity {

    public static final int STATUS_SENT_SERVICE = 1;                 // 已发送立即服务咨询
    public static final int STATUS_AGREE_SERVICE = 2;                // 同意立即服务
    public static final int STATUS_REFUSE_SERVICE = 3;               // 拒绝立即服务

    public MsgServiceEntity(int status, String orderId, String orderDesc) {
        super(status, orderId, orderDesc);
    }

    /**
     * 根据是否同意取结果描述
     * @param status 只用于接受方 是否同意立即服务的回应
     */
    public String contentOfReceive(int status) {
        // STATUS_AGREE_SERVICE (2) selects the first fixed string. Any other value, including
        // STATUS_SENT_SERVICE or an unknown code, selects the second.
        return status == STATUS_AGREE_SERVICE
                ? "\u5ba2\u6237\u5df2\u540c\u610f\u73b0\u5728\u7acb\u5373\u670d\u52a1"
                : "\u5ba2\u6237\u4e0d\u540c\u610f\u73b0\u5728\u7acb\u5373\u670d\u52a1";
    }
}
