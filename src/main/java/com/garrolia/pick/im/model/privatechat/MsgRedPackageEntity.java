/*
 * Holds data for a red-packet chat message: amount, title, packet id, the sender's customer id and
 * a bottom caption, with getters, setters and Parcelable support. The fields are public as well as
 * exposed through accessors, so they can be changed either way.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgRedPackageEntity implements Parcelable {
    public MsgRedPackageEntity() {
    }

    /**
     * The amount is kept as a String, so no number format is enforced here.
     */
    public String amount;

    /**
     * 领取红包的标题
     */
    public String content;
    /**
     * 红包ID
     */
    public long redPacketId;
    /**
     * 发红包人的customerId
     */
    public int customerId;


    public String getAmount() {
        return amount;
    }

    /**
     * 底部显示的文字
     */
    public String bottomDes = "拼手气红包";

    public String getBottomDes() {
        return bottomDes;
    }


    public String getContent() {
        return content;
    }

    public int getCustomerId() {
        return customerId;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBottomDes(String bottomDes) {
        this.bottomDes = bottomDes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is content, redPacketId, bottomDes, customerId, amount, which differs from the
     * declaration order. The Parcel constructor below must keep this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeLong(redPacketId);
        parcel.writeString(bottomDes);
        parcel.writeInt(customerId);
        parcel.writeString(amount);
    }

    /**
     * Mirrors writeToParcel step by step. For example, if amount were read before customerId, the
     * int read would consume the string's data and both fields would come out wrong.
     */
    protected MsgRedPackageEntity(Parcel in) {
        content = in.readString();
        redPacketId = in.readLong();
        bottomDes = in.readString();
        customerId = in.readInt();
        amount = in.readString();
    }

    public static final Creator<MsgRedPackageEntity> CREATOR = new Creator<MsgRedPackageEntity>() {
        @Override
        public MsgRedPackageEntity createFromParcel(Parcel in) {
            return new MsgRedPackageEntity(in);
        }

        @Override
        public MsgRedPackageEntity[] newArray(int size) {
            return new MsgRedPackageEntity[size];
        }
    };
}
