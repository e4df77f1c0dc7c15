/*
 * Read-only view of a speed-match order: the order id, both parties' ids, nicknames and avatars,
 * the type, a notify request id, and duration and amount as longs. There are only getters, so
 * values come from deserialization or reflection.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * A speed-match voice order between a customer and a voice actor; type 1 started, 2 cancelled,
 * 3 finished, 4 needs a recharge.
 */
public class MakeOrderBean extends BaseBean {
    private String orderId;
    private String customerId;
    private String customerNickname;
    private String customerAvatar;
    private String voiceActorId;
    private String voiceActorNickname;
    private String voiceActorAvatar;
    /**
     * Boxed, so a missing type stays null inside the bean. getType turns that into 0.
     */
    private Integer type;
    private String notifyRequestId;
    /**
     * Primitive longs, so these read 0 when the values are missing.
     */
    private long duration;
    private long amount;

    public String getOrderId() {
        return orderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public String getVoiceActorId() {
        return voiceActorId;
    }

    public String getVoiceActorNickname() {
        return voiceActorNickname;
    }

    public String getVoiceActorAvatar() {
        return voiceActorAvatar;
    }

    /**
     * A null type reads as 0, which is none of the types 1 to 4, so an order with no type matches
     * no branch written for those values.
     */
    public Integer getType() {
        return type == null ? 0 : type;
    }

    public String getNotifyRequestId() {
        return notifyRequestId;
    }

    public long getDuration() {
        return duration;
    }

    public long getAmount() {
        return amount;
    }
}
