/*
 * Carries the details of a gift message (id, name, image, price, count, capital and hit flag) and
 * can travel between Android components as a `Parcelable`. `writeToParcel` and the `Parcel`
 * constructor must handle the same seven fields in the same order: int, String, String, double,
 * int, double, int. `CREATOR` is what Android uses to rebuild instances from a parcel. The
 * `isFromDialog` flag is not parceled.
 */
package com.garrolia.pick.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgGiftEntity implements Parcelable {
    private int giftBaseId;
    private String present_name;
    private String present_img;
    private double price;
    private int buy_count;
    private double capital;
    /**
     * Per the field's own comment, 1 means the gift was hit; the class itself never checks the
     * value.
     */
    private int hitFlag;//是否点中礼物的标识，1则是

    public static final Creator<MsgGiftEntity> CREATOR = new Creator<MsgGiftEntity>() {
        @Override
        public MsgGiftEntity createFromParcel(Parcel in) {
            return new MsgGiftEntity(in);
        }

        @Override
        public MsgGiftEntity[] newArray(int size) {
            return new MsgGiftEntity[size];
        }
    };

    public static Creator<MsgGiftEntity> getCREATOR() {
        return CREATOR;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public double getCapital() {
        return capital;
    }


    public int getGiftBaseId() {
        return giftBaseId;
    }

    public int getHitFlag() {
        return hitFlag;
    }

    public String getPresent_img() {
        return present_img;
    }

    public String getPresent_name() {
        return present_name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isFromDialog() {
        return isFromDialog;
    }




    /**
     * Excluded from the parcel, so every copy rebuilt through `CREATOR` reads false, whatever the
     * sender set.
     */
    private boolean isFromDialog;//判断是否是聊天界面，true是聊天界面

    public MsgGiftEntity(int giftBaseId, String present_name, String present_img, double price, int buy_count, double capital, int hitFlag) {
        this.giftBaseId = giftBaseId;
        this.present_name = present_name;
        this.present_img = present_img;
        this.price = price;
        this.buy_count = buy_count;
        this.capital = capital;
        this.hitFlag = hitFlag;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    /**
     * The float overload only widens into the double field. Both overloads store the same value.
     */
    public void setCapital(float capital) {
        this.capital = capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setFromDialog(boolean fromDialog) {
        isFromDialog = fromDialog;
    }

    public void setGiftBaseId(int giftBaseId) {
        this.giftBaseId = giftBaseId;
    }

    public void setHitFlag(int hitFlag) {
        this.hitFlag = hitFlag;
    }

    public void setPresent_img(String present_img) {
        this.present_img = present_img;
    }

    public void setPresent_name(String present_name) {
        this.present_name = present_name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Takes `capital` as a float, which widens to double on entry. `isFromDialog` stays false.
     */
    public static MsgGiftEntity buildMsgGiftMsg(int giftId,String giftName, String giftIcon, double price, int count, float capital,int hitFlag){
        MsgGiftEntity msgGiftEntity = new MsgGiftEntity(giftId,giftName,giftIcon,price,count,capital,hitFlag);
        return msgGiftEntity;
    }


    /**
     * Reads in exactly the order `writeToParcel` writes. Adding, removing or reordering a field on
     * one side only shifts every later read onto the wrong bytes.
     */
    protected MsgGiftEntity(Parcel in) {
        giftBaseId = in.readInt();
        present_name = in.readString();
        present_img = in.readString();
        price = in.readDouble();
        buy_count = in.readInt();
        capital = in.readDouble();
        hitFlag = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only primitives and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftBaseId);
        dest.writeString(present_name);
        dest.writeString(present_img);
        dest.writeDouble(price);
        dest.writeInt(buy_count);
        dest.writeDouble(capital);
        dest.writeInt(hitFlag);
    }
}
