/*
 * Carries an order number and a customer id between Android components as a Parcelable; CREATOR
 * rebuilds it through the only constructor, which reads from a Parcel.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class GoldNotEnoughEntity implements Parcelable {
    private String orderNumber;
    private String customerId;

    /**
     * Reads orderNumber then customerId, matching writeToParcel; since both are strings, swapping
     * either side silently exchanges the two values.
     */
    protected GoldNotEnoughEntity(Parcel in) {
        orderNumber = in.readString();
        customerId = in.readString();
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

    public String getCustomerId() {
        return customerId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; only the two strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(customerId);
    }
}
