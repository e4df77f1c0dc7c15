/*
 * Describes the anchor's running contest: its code, its period, the customer id of the prize
 * holder, a countdown, a rate, and two popularity values, one for the room and one for the prize.
 * Each field is read-only through its getter.
 */
package com.cybetra.yami.ui.live.model;

/**
 * The running hot contest of the anchor (bizCode "competition" or "qualifying"): period, end time, popularity.
 */
public class HotContestsConfigBean implements java.io.Serializable {
    public String bizCode;
    public String period;
    public String prizeCustomerId;
    public long countDownTime;
    public int rates;
    public long roomPopularity;
    public long prizePopularity;

    public String getBizCode() {
        return bizCode;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrizeCustomerId() {
        return prizeCustomerId;
    }

    /**
     * The value comes back exactly as received; no unit conversion happens here.
     */
    public long getCountDownTime() {
        return countDownTime;
    }

    public int getRates() {
        return rates;
    }

    public long getRoomPopularity() {
        return roomPopularity;
    }

    public long getPrizePopularity() {
        return prizePopularity;
    }
}
