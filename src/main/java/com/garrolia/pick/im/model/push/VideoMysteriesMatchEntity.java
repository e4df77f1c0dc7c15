/*
 * Holds initiator and receiver ids, the receiver's avatar URL and age, a distance, a match pool
 * and a match record id as a Serializable bean with plain accessors.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 视频速配神秘速配
 */
public class VideoMysteriesMatchEntity implements Serializable {
    private long initiativeId;
    private long receiverId;
    private String receiverHeadUrl;
    private int receiverAge;
    private double distance;
    private int matchPool;
    /**
     * Kept as a long, separate from the two party ids.
     */
    private long matchRecordId; //速配关联记录id

    public double getDistance() {
        return distance;
    }

    public long getInitiativeId() {
        return initiativeId;
    }

    public int getMatchPool() {
        return matchPool;
    }

    public long getMatchRecordId() {
        return matchRecordId;
    }

    public int getReceiverAge() {
        return receiverAge;
    }

    public String getReceiverHeadUrl() {
        return receiverHeadUrl;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setInitiativeId(long initiativeId) {
        this.initiativeId = initiativeId;
    }

    public void setMatchPool(int matchPool) {
        this.matchPool = matchPool;
    }

    public void setMatchRecordId(long matchRecordId) {
        this.matchRecordId = matchRecordId;
    }

    public void setReceiverAge(int receiverAge) {
        this.receiverAge = receiverAge;
    }

    public void setReceiverHeadUrl(String receiverHeadUrl) {
        this.receiverHeadUrl = receiverHeadUrl;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Overloads the double setter: an int or long argument picks this version, a double picks the
     * other, and both store a double. Longs above 2^53 lose precision in the widening, e.g.
     * 9007199254740993 is stored as 9007199254740992.0.
     */
    public void setDistance(long distance) {
        this.distance = distance;
    }
}
