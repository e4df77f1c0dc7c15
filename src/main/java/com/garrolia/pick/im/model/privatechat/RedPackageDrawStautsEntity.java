/*
 * Pairs a message id with a red-packet draw status and makes the pair Parcelable. The three status
 * constants are distinct single-bit values (0x20, 0x40, 0x80). setStatus and the two-argument
 * constructor accept any int without checking it against them.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPackageDrawStautsEntity implements Parcelable {
    //红包已拆开,还未搜集
    public static int RED_PACKAGE_DRAWED = 0x0020;
    //红包已领取,已搜集
    public static int RED_PACKAGE_DRAWED_COLLECTED = 0x0040;
    //红包过期
    public static int RED_PACKAGE_OVER_TIME = 0x0080;
    /**
     * Meant to hold one of the constants above; its default of 0 matches none of them.
     */
    private int status;
    private long messageId;

    public long getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // messageId is written before status, and the Parcel constructor reads them in that same
        // order.
        parcel.writeLong(messageId);
        parcel.writeInt(status);
    }

    protected RedPackageDrawStautsEntity(Parcel in) {
        messageId = in.readLong();
        status = in.readInt();
    }

    /**
     * Leaves messageId and status at 0, so the status is none of the defined values until set.
     */
    public RedPackageDrawStautsEntity() {
    }
    public RedPackageDrawStautsEntity(long messageId,int status) {
        this.messageId = messageId;
        this.status = status;
    }

    public static final Creator<RedPackageDrawStautsEntity> CREATOR = new Creator<RedPackageDrawStautsEntity>() {
        @Override
        public RedPackageDrawStautsEntity createFromParcel(Parcel in) {
            return new RedPackageDrawStautsEntity(in);
        }

        @Override
        public RedPackageDrawStautsEntity[] newArray(int size) {
            return new RedPackageDrawStautsEntity[size];
        }
    };
}
