/*
 * Holds the state of one call order: the order number, the caller's and receiver's ids, the
 * duration, the room id, a numeric status, the caller's display fields and two media session
 * strings. All fields are private and reached through plain getters and setters that store and
 * return values unchanged, with no validation or derived values. toString lists every field.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class MakePhoneCallBean extends BaseBean {
    private String orderNumber;
    /**
     * Caller and receiver ids are longs here, unlike the string customer ids in the other beans.
     */
    private long initiativeId;
    private long receiverId;
    private long duration;
    private String roomId;
    //0 等待发起人操作 ，1 呼叫接通，2 用户取消，3拒绝接通，4 对方无响应超时，5对方正在通话中，6 余额不足
    private int status;
    private String initiativeNickName;
    private String initiativeHeadUrl;
    /**
     * zegoToken and publishUrl are opaque to this class, which neither builds nor checks them.
     */
    private String zegoToken;
    private String publishUrl;

    public long getDuration() {
        return duration;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getZegoToken() {
        return zegoToken;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZegoToken(String zegoToken) {
        this.zegoToken = zegoToken;
    }

    /**
     * Builds the text by concatenation. String fields appear in single quotes, numbers appear
     * bare, and a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "MakePhoneCallBean{" +
                "orderNumber='" + orderNumber + '\'' +
                ", initiativeId=" + initiativeId +
                ", receiverId=" + receiverId +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                ", status=" + status +
                ", initiativeNickName='" + initiativeNickName + '\'' +
                ", initiativeHeadUrl='" + initiativeHeadUrl + '\'' +
                ", zegoToken='" + zegoToken + '\'' +
                ", publishUrl='" + publishUrl + '\'' +
                '}';
    }
}
