/*
 * Holds a call order's number, initiator and receiver ids, a status, an order type and a match
 * pool, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the six fields in the same order, three strings then three ints, because
 * a Parcel stores values without names. The only declared constructor takes a Parcel, so the class
 * has no public no-argument constructor and new instances come through CREATOR or the protected
 * constructor.
 */
package com.garrolia.pick.im.model.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送者选取对方状态
 */
public class CallChoiceEntity implements Parcelable {
    private String orderNumber;
    private String initiativeId;//发起者ID
    private String receiverId;//接收者ID
    private int status;//状态

    private int matchOrderType;
    private int matchPool;

    public String getInitiativeId() {
        return initiativeId;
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

    public String getReceiverId() {
        return receiverId;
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

    public void setMatchPool(int matchPool) {
        this.matchPool = matchPool;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(initiativeId);
        dest.writeString(receiverId);
        dest.writeInt(status);
        dest.writeInt(matchOrderType);
        dest.writeInt(matchPool);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads of the same type would
     * silently put values in the wrong fields.
     */
    protected CallChoiceEntity(Parcel in) {
        orderNumber = in.readString();
        initiativeId = in.readString();
        receiverId = in.readString();
        status = in.readInt();
        matchOrderType = in.readInt();
        matchPool = in.readInt();
    }

    public static final Creator<CallChoiceEntity> CREATOR = new Creator<CallChoiceEntity>() {
        @Override
        public CallChoiceEntity createFromParcel(Parcel in) {
            return new CallChoiceEntity(in);
        }

        @Override
        public CallChoiceEntity[] newArray(int size) {
            return new CallChoiceEntity[size];
        }
    };
}
