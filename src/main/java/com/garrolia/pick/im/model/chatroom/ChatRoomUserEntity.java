/*
 * Describes a chat-room user by id, name, portrait, sex, age, wealth level and level icon, and can
 * travel between Android components as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor that CREATOR calls must handle the seven fields in the same order and
 * with the same types. Changing one side without the other shifts every later field.
 */
package com.garrolia.pick.im.model.chatroom;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChatRoomUserEntity implements Parcelable, Serializable {

    /**
     * Values meant for the sex field; setSex does not check against them, so any int can be
     * stored.
     */
    public static final int SEX_FEMALE = 0;
    public static final int SEX_MALE = 1;
    private String userId;      // 用户ID
    private String name;        // 用户名称
    private String portrait;    // 用户头像
    private int sex;            // 性别
    private int age;
    private int wealthLevel;    // 用户财富等级
    private String levelIcon;   // 财富图标

    /**
     * Reads in exactly the order writeToParcel writes: userId, name and portrait as strings, then
     * sex, age and wealthLevel as ints, then levelIcon.
     */
    protected ChatRoomUserEntity(Parcel in) {
        userId = in.readString();
        name = in.readString();
        portrait = in.readString();
        sex = in.readInt();
        age = in.readInt();
        wealthLevel = in.readInt();
        levelIcon = in.readString();
    }

    public ChatRoomUserEntity() {
    }

    public ChatRoomUserEntity(String userId, String name, String portrait, int sex, int age, int wealthLevel, String levelIcon){
        this.userId = userId;
        this.name = name;
        this.portrait = portrait;
        this.sex = sex;
        this.age = age;
        this.wealthLevel = wealthLevel;
        this.levelIcon=levelIcon;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must keep that
     * name and stay public static.
     */
    public static final Creator<ChatRoomUserEntity> CREATOR = new Creator<ChatRoomUserEntity>() {
        @Override
        public ChatRoomUserEntity createFromParcel(Parcel in) {
            return new ChatRoomUserEntity(in);
        }

        @Override
        public ChatRoomUserEntity[] newArray(int size) {
            return new ChatRoomUserEntity[size];
        }
    };

    public int getAge() {
        return age;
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

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public int getWealthLevel(){
        return wealthLevel;
    }

    public void setAge(int age) {
        this.age = age;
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

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthLevel(int wealthLevel){
        this.wealthLevel=wealthLevel;
    }

    @Override
    public String toString() {
        // Leaves out wealthLevel and levelIcon, so log output does not show them.
        return "ChatRoomUserEntity{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", portrait='" + portrait + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeInt(wealthLevel);
        dest.writeString(levelIcon);
    }
}
