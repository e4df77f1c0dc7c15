/*
 * Describes a gift sent in chat: the scene it was sent from, the gift's id, name, image and
 * animation, its price, count and capital, a hit flag, and the receiver's nickname, avatar and
 * user id. It is a Parcelable, so writeToParcel and the Parcel constructor must handle all
 * fourteen fields in the same order and with the same types. Each field has a getter and a setter.
 * The constructor sets every field except animateDuration, which stays 0 until setAnimateDuration
 * is called.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgGiftEntity implements Parcelable {
    /**
     * The SCENE_ constants are the expected values for scene; the field itself accepts any int.
     */
    public static final int SCENE_PRIVATE_SEND = 1;  // 男动态私聊主动送礼
    public static final int SCENE_PRIVATE_SEND_RETURN = 2;  // 男动态私聊回礼
    public static final int SCENE_FAMILY_CHAT = 3;  // 公会聊天
    public static final int SCENE_CHAT_SQUERA = 4;  // 女动态，找人对接礼物
    public static final int SCENE_VIDEO_CALL = 5;   // 一起视频送礼
    private int scene;
    private int giftBaseId;
    private String  present_name;
    private String  present_img;
    /**
     * Starts at 0, but the constructor always overwrites it with its last argument.
     */
    private int animateFlag = 0;   // 动画标志 0不显示，1是静态，2动画
    /**
     * Starts as an empty string, but the constructor assigns its animateUrl argument, which may be
     * null; writeString and readString carry a null through unchanged.
     */
    private String  animateUrl = "";
    private int animateDuration = 0;       // 动画时长
    private double price;
    private int  buy_count;
    private double capital;
    private int hitFlag;
    private String receiverNickName;
    private String receiverHeadUrl;
    private String receiverUserId;

    /**
     * The argument order differs from the field order: animateUrl comes right after present_img
     * and animateFlag is last, so positional calls must follow this signature and not the field
     * list.
     */
    public MsgGiftEntity(int scene, int giftBaseId, String present_name, String present_img, String animateUrl, double price,
                         int  buy_count, double capital, int hitFlag,
                         String receiverNickName, String receiverHeadUrl, String receiverUserId, int animateFlag) {
        this.scene = scene;
        this.giftBaseId = giftBaseId;
        this.present_name = present_name;
        this.present_img = present_img;
        this.animateUrl = animateUrl;
        this.price = price;
        this.buy_count = buy_count;
        this.capital = capital;
        this.hitFlag = hitFlag;
        this.receiverNickName = receiverNickName;
        this.receiverHeadUrl = receiverHeadUrl;
        this.receiverUserId = receiverUserId;
        this.animateFlag = animateFlag;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<MsgGiftEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAnimateDuration() {
        return animateDuration;
    }

    public int getAnimateFlag() {
        return animateFlag;
    }

    public String getAnimateUrl() {
        return animateUrl;
    }

    public int  getBuy_count() {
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

    public String getReceiverHeadUrl() {
        return receiverHeadUrl;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public int getScene() {
        return scene;
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setAnimateFlag(int animateFlag) {
        this.animateFlag = animateFlag;
    }

    public void setAnimateUrl(String animateUrl) {
        this.animateUrl = animateUrl;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    /**
     * The float argument widens to double on assignment; the double overload further down stores
     * its value unchanged.
     */
    public void setCapital(float capital) {
        this.capital = capital;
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

    public void setReceiverHeadUrl(String receiverHeadUrl) {
        this.receiverHeadUrl = receiverHeadUrl;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }


    /**
     * Writes the fields in declaration order. A Parcel stores no field names, so the Parcel
     * constructor must read them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scene);
        dest.writeInt(this.giftBaseId);
        dest.writeString(this.present_name);
        dest.writeString(this.present_img);
        dest.writeInt(this.animateFlag);
        dest.writeString(this.animateUrl);
        dest.writeInt(this.animateDuration);
        dest.writeDouble(this.price);
        dest.writeInt(this.buy_count);
        dest.writeDouble(this.capital);
        dest.writeInt(this.hitFlag);
        dest.writeString(this.receiverNickName);
        dest.writeString(this.receiverHeadUrl);
        dest.writeString(this.receiverUserId);
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    /**
     * Mirrors writeToParcel one field at a time; a field added to one side must be added to the
     * other at the same position.
     */
    protected MsgGiftEntity(Parcel in) {
        this.scene = in.readInt();
        this.giftBaseId = in.readInt();
        this.present_name = in.readString();
        this.present_img = in.readString();
        this.animateFlag = in.readInt();
        this.animateUrl = in.readString();
        this.animateDuration = in.readInt();
        this.price = in.readDouble();
        this.buy_count = in.readInt();
        this.capital = in.readDouble();
        this.hitFlag = in.readInt();
        this.receiverNickName = in.readString();
        this.receiverHeadUrl = in.readString();
        this.receiverUserId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<MsgGiftEntity> CREATOR = new Parcelable.Creator<MsgGiftEntity>() {
        @Override
        public MsgGiftEntity createFromParcel(Parcel source) {
            return new MsgGiftEntity(source);
        }

        @Override
        public MsgGiftEntity[] newArray(int size) {
            return new MsgGiftEntity[size];
        }
    };
}
