/*
 * Holds data for a recruiting red-packet message: title text, packet id, coin count and bottom
 * caption, with getters, setters and Parcelable support. The caption default applies only to
 * objects built with the no-arg constructor; the Parcel constructor replaces it with whatever was
 * written.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgRecruitRedPackageEntity implements Parcelable {
    public MsgRecruitRedPackageEntity() {
    }

    /**
     * 领取红包的标题
     */
    public String content;
    /**
     * 红包ID
     */
    public long redPacketId;

    public String getBottomDes() {
        return bottomDes;
    }

    /**
     * 底部显示的文字
     */
    public String bottomDes = "领取红包将加入对方家族";
    /**
     * 底部显示的金币数量
     */
    public int coins;

    public int getCoins() {
        return coins;
    }

    public String getContent() {
        return content;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setBottomDes(String bottomDes) {
        this.bottomDes = bottomDes;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is content, redPacketId, coins, bottomDes; the Parcel constructor must read the
     * same sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeLong(redPacketId);
        parcel.writeInt(coins);
        parcel.writeString(bottomDes);
    }

    protected MsgRecruitRedPackageEntity(Parcel in) {
        content = in.readString();
        redPacketId = in.readLong();
        coins = in.readInt();
        // Overwrites the field default, so a caption written as null stays null after
        // unparcelling.
        bottomDes = in.readString();
    }

    public static final Creator<MsgRecruitRedPackageEntity> CREATOR = new Creator<MsgRecruitRedPackageEntity>() {
        @Override
        public MsgRecruitRedPackageEntity createFromParcel(Parcel in) {
            return new MsgRecruitRedPackageEntity(in);
        }

        @Override
        public MsgRecruitRedPackageEntity[] newArray(int size) {
            return new MsgRecruitRedPackageEntity[size];
        }
    };
}
