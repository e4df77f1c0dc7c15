/*
 * Holds an order number with initiator and receiver ids, and passes them between Android
 * components as a Parcelable. A public no-argument constructor lets it be built empty and filled
 * through setters.
 */
package com.garrolia.pick.im.model.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主叫充值成功
 */
public class InitiativeRechargeSuccessEntity implements Parcelable {
    private String orderNumber;
    private String initiativeId;//发起者
    private String receiverId;//接收者

    /**
     * Declared because the Parcel constructor below would otherwise leave the class with no
     * no-argument constructor.
     */
    public InitiativeRechargeSuccessEntity() {
    }

    public String getInitiativeId() {
        return initiativeId;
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
     * All three fields are strings, so the write and read order alone decides which value lands in
     * which field; reordering one side without the other swaps ids silently.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(initiativeId);
        dest.writeString(receiverId);
    }

    protected InitiativeRechargeSuccessEntity(Parcel in) {
        orderNumber = in.readString();
        initiativeId = in.readString();
        receiverId = in.readString();
    }

    public static final Creator<InitiativeRechargeSuccessEntity> CREATOR = new Creator<InitiativeRechargeSuccessEntity>() {
        @Override
        public InitiativeRechargeSuccessEntity createFromParcel(Parcel in) {
            return new InitiativeRechargeSuccessEntity(in);
        }

        @Override
        public InitiativeRechargeSuccessEntity[] newArray(int size) {
            return new InitiativeRechargeSuccessEntity[size];
        }
    };
}
