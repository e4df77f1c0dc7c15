/*
 * Holds an order number, initiator and receiver ids and an order type, and passes them between
 * Android components as a Parcelable. It declares a public no-argument constructor as well as the
 * Parcel one, so it can be built empty and filled through setters before being written.
 */
package com.garrolia.pick.im.model.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 金币不足
 */
public class GoldNotEnoughEntity implements Parcelable {
    private String orderNumber;
    private String initiativeId;//发起者
    private String receiverId;//接收者
    private int matchOrderType;//订单类型


    /**
     * Needed explicitly: declaring the Parcel constructor removes Java's implicit default
     * constructor.
     */
    public GoldNotEnoughEntity() {
    }

    public String getInitiativeId() {
        return initiativeId;
    }

    public int getMatchOrderType() {
        return matchOrderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setInitiativeId(String initiativeId) {
        this.initiativeId = initiativeId;
    }

    public void setMatchOrderType(int matchOrderType) {
        this.matchOrderType = matchOrderType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings then one int; the Parcel constructor must read them back in this same
     * order, since a Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(initiativeId);
        dest.writeString(receiverId);
        dest.writeInt(matchOrderType);
    }

    protected GoldNotEnoughEntity(Parcel in) {
        orderNumber = in.readString();
        initiativeId = in.readString();
        receiverId = in.readString();
        matchOrderType = in.readInt();
    }

    public static final Creator<GoldNotEnoughEntity> CREATOR = new Creator<GoldNotEnoughEntity>() {
        @Override
        public GoldNotEnoughEntity createFromParcel(Parcel in) {
            return new GoldNotEnoughEntity(in);
        }

        @Override
        public GoldNotEnoughEntity[] newArray(int size) {
            return new GoldNotEnoughEntity[size];
        }
    };
}
