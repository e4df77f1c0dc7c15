/*
 * Carries a call order choice (order number, initiator id, receiver id, status and match order
 * type) between Android components as a Parcelable. The only constructor takes a Parcel, so
 * outside this package and its subclasses instances come from CREATOR; setters can then change
 * fields. writeToParcel and that constructor must keep one order: three strings, then two ints.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class CallChoiceEntity implements Parcelable {

    private String orderNumber;
    private String initiativeId;
    private String receiverId;
    private int status;
    private int matchOrderType;

    /**
     * Order matters: orderNumber, initiativeId and receiverId are read as strings before status
     * and matchOrderType as ints, matching writeToParcel.
     */
    protected CallChoiceEntity(Parcel in) {
        orderNumber = in.readString();
        initiativeId = in.readString();
        receiverId = in.readString();
        status = in.readInt();
        matchOrderType = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so its name and public
     * static modifiers must stay.
     */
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

    public int getStatus() {
        return status;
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

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(initiativeId);
        dest.writeString(receiverId);
        dest.writeInt(status);
        dest.writeInt(matchOrderType);
    }
}
