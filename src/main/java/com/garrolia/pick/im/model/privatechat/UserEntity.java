/*
 * Holds one chat user's profile: id, name, optional remark name, portrait, head frame, sex, age,
 * wealth level and level icon. It can move between components as a Parcel, written by
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor, or through Java
 * serialization. getUserName picks the name to display and prefers the remark name when one is
 * set.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class UserEntity implements Parcelable, Serializable {

    private String userId;
    private String name;
    /**
     * Optional; getRemarkName turns null into an empty string, and getUserName falls back to name
     * when it is null or empty.
     */
    private String remarkName;
    private String portrait;// 头像
    /**
     * Holds SEX_MALE or SEX_FEMALE; the no-arg constructor leaves it at 0, which matches neither
     * constant.
     */
    private int sex;// 性别 1.小哥哥 2.小姐姐
    private int age;//年龄
    private int wealthLevel;//财富等级
    private String levelIcon;
    public String headFrameUrl;

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * Sets every field except wealthLevel and levelIcon, which stay 0 and null until their setters
     * run.
     */
    public UserEntity(String userId, String name, String remarkName, String portrait, String headFrameUrl, int sex, int age) {
        this.userId = userId;
        this.name = name;
        this.remarkName = remarkName;
        this.portrait = portrait;
        this.headFrameUrl = headFrameUrl;
        this.sex = sex;
        this.age = age;
    }

    /**
     * Leaves every field at its Java default (null or 0), to be filled through the setters.
     */
    public UserEntity() {
    }

    public int getAge() {
        return age;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRemarkName() {
        return remarkName == null ? "" : remarkName;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        // Returns remarkName when it has at least one character, otherwise name; for example
        // remark "" with name "abc" gives "abc".
        return TextUtils.isEmpty(remarkName) ? name : remarkName;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is a contract with UserEntity(Parcel): userId, name, remarkName, portrait,
        // sex, age. A field written here must be read at the same position there, or every later
        // read is shifted.
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.remarkName);
        dest.writeString(this.portrait);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
    }

    protected UserEntity(Parcel in) {
        // Reads the values back in exactly the order writeToParcel wrote them; any field not read
        // here keeps its Java default.
        this.userId = in.readString();
        this.name = in.readString();
        this.remarkName = in.readString();
        this.portrait = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the protected constructor
     * and create typed arrays.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
