/*
 * Holds the full state of a call order as one Serializable bean: order number and types, both
 * parties' ids, ages, sexes, avatar URLs and nicknames, distance, payment and diamond figures,
 * free-time allowances, a room id, a stream URL, a token and a started flag. Every member is a
 * private field with a getter and setter that store or return the value as given. There is no
 * validation, derived value or shared state. Initiator and receiver fields come in matching pairs
 * that hold the same kind of value for the two sides.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class MakePhoneCallBean implements Serializable {
    /**
     * callType and matchOrderType are separate ints, so one call carries both a call type and an
     * order type; no mapping between them exists here.
     */
    private int callType; //拨打类型
    private int matchOrderType;//订单类型
    private String orderNumber; //订单号
    /**
     * Ids are long here, while several other classes in this package hold them as Strings, so
     * moving ids between them needs parsing or formatting.
     */
    private long initiativeId;//发起人ID
    private long receiverId;
    private int initiativeAge;
    private int receiverAge;
    private int initiativeCustomerSex;
    private int receiverCustomerSex;
    private String initiativeHeadUrl; //发起者头像
    private String initiativeNickName;//发起者昵称
    private String receiverHeadUrl;
    private String receiverNickName;
    /**
     * distance and increaseDiamonds are doubles while payGold is an int, so a fractional gold
     * amount cannot be stored here.
     */
    private double distance;
    private int status; //订单状态
    private double increaseDiamonds;
    private int payGold;//支付金币
    /**
     * Stored and returned as given; the class never reads or refreshes it.
     */
    private String zegoToken;
    /**
     * A long, unlike the int free-time fields below; this class applies no unit conversion between
     * them.
     */
    private long duration; //连接时长
    private int voiceFreeTime;
    private int videoFreeTime;
    /**
     * roomId and publishUrl are plain Strings with no format check; null is accepted and returned
     * as is.
     */
    private String roomId;
    private String publishUrl; //流地址
    /**
     * False until setStartTime(true) is called. The accessors are named isStartTime() and
     * setStartTime(), so JavaBeans-style introspection reports a property called startTime, not
     * isStartTime.
     */
    private boolean isStartTime = false;
    /**
     * Carried as a bare int; no values are defined or checked in this class.
     */
    private int matchPool;

    public int getCallType() {
        return callType;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public double getIncreaseDiamonds() {
        return increaseDiamonds;
    }

    public int getInitiativeAge() {
        return initiativeAge;
    }

    public int getInitiativeCustomerSex() {
        return initiativeCustomerSex;
    }

    public String getInitiativeHeadUrl() {
        return initiativeHeadUrl;
    }

    public long getInitiativeId() {
        return initiativeId;
    }

    public String getInitiativeNickName() {
        return initiativeNickName;
    }

    public int getMatchOrderType() {
        return matchOrderType;
    }

    public int getMatchPool() {
        return matchPool;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPayGold() {
        return payGold;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public int getReceiverAge() {
        return receiverAge;
    }

    public int getReceiverCustomerSex() {
        return receiverCustomerSex;
    }

    public String getReceiverHeadUrl() {
        return receiverHeadUrl;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getVideoFreeTime() {
        return videoFreeTime;
    }

    public int getVoiceFreeTime() {
        return voiceFreeTime;
    }

    public String getZegoToken() {
        return zegoToken;
    }

    public boolean isStartTime() {
        return isStartTime;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIncreaseDiamonds(double increaseDiamonds) {
        this.increaseDiamonds = increaseDiamonds;
    }

    public void setInitiativeAge(int initiativeAge) {
        this.initiativeAge = initiativeAge;
    }

    public void setInitiativeCustomerSex(int initiativeCustomerSex) {
        this.initiativeCustomerSex = initiativeCustomerSex;
    }

    public void setInitiativeHeadUrl(String initiativeHeadUrl) {
        this.initiativeHeadUrl = initiativeHeadUrl;
    }

    public void setInitiativeId(long initiativeId) {
        this.initiativeId = initiativeId;
    }

    public void setInitiativeNickName(String initiativeNickName) {
        this.initiativeNickName = initiativeNickName;
    }

    public void setMatchOrderType(int matchOrderType) {
        this.matchOrderType = matchOrderType;
    }

    public void setMatchPool(int matchPool) {
        this.matchPool = matchPool;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayGold(int payGold) {
        this.payGold = payGold;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void setReceiverAge(int receiverAge) {
        this.receiverAge = receiverAge;
    }

    public void setReceiverCustomerSex(int receiverCustomerSex) {
        this.receiverCustomerSex = receiverCustomerSex;
    }

    public void setReceiverHeadUrl(String receiverHeadUrl) {
        this.receiverHeadUrl = receiverHeadUrl;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(boolean startTime) {
        isStartTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoFreeTime(int videoFreeTime) {
        this.videoFreeTime = videoFreeTime;
    }

    public void setVoiceFreeTime(int voiceFreeTime) {
        this.voiceFreeTime = voiceFreeTime;
    }

    public void setZegoToken(String zegoToken) {
        this.zegoToken = zegoToken;
    }
}
