/*
 * Holds call-invitation message data (a coin amount, a call type and the message text) that can be
 * passed through a Parcel.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgInviteToManCallEntity implements Parcelable {
    public int coins;
    public String msgContent;
    public int callType;

    /**
     * Argument order is coins, callType, msgContent, which matches the parcel order but not the
     * field declaration order.
     */
    public MsgInviteToManCallEntity(int coins, int callType,String msgContent) {
        this.coins = coins;
        this.callType = callType;
        this.msgContent = msgContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(coins);
        parcel.writeInt(callType);
        parcel.writeString(msgContent);
    }

    /**
     * Reads in the write order: two ints, then the string. Swapping coins and callType on either
     * side would silently exchange their values, since both are ints and no error would be raised.
     */
    protected MsgInviteToManCallEntity(Parcel in) {
        coins = in.readInt();
        callType = in.readInt();
        msgContent = in.readString();
    }

    public static final Creator<MsgInviteToManCallEntity> CREATOR = new Creator<MsgInviteToManCallEntity>() {
        @Override
        public MsgInviteToManCallEntity createFromParcel(Parcel in) {
            return new MsgInviteToManCallEntity(in);
        }

        @Override
        public MsgInviteToManCallEntity[] newArray(int size) {
            return new MsgInviteToManCallEntity[size];
        }
    };
}
