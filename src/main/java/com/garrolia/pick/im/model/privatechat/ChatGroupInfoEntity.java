/*
 * Describes a chat group by id, name and portrait, and can travel as a Parcelable or through Java
 * serialization; MessageEntity stores one for group messages. writeToParcel writes the three
 * strings as id, name, portrait, and the Parcel constructor reads them back in that same order.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @Description 聊天群组的基本信息
 */
public class ChatGroupInfoEntity implements Parcelable, Serializable {

    private String ChatGroupId;                  // 群组ID
    private String name;                   // 群组名称
    private String portrait;                // 群组头像路径

    /**
     * Leaves all three fields null until the setters are called.
     */
    public ChatGroupInfoEntity() {
    }

    public String getChatGroupId() {
        return ChatGroupId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without this.
     */
    public void setChatGroupId(String chatGroupId) {
        ChatGroupId = chatGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ChatGroupId);
        dest.writeString(this.name);
        dest.writeString(this.portrait);
    }

    /**
     * Must read in the order writeToParcel writes; since all three are strings, a mismatch
     * silently swaps values instead of failing.
     */
    protected ChatGroupInfoEntity(Parcel in) {
        this.ChatGroupId = in.readString();
        this.name = in.readString();
        this.portrait = in.readString();
    }

    public static final Creator<ChatGroupInfoEntity> CREATOR = new Creator<ChatGroupInfoEntity>() {
        @Override
        public ChatGroupInfoEntity createFromParcel(Parcel source) {
            return new ChatGroupInfoEntity(source);
        }

        @Override
        public ChatGroupInfoEntity[] newArray(int size) {
            return new ChatGroupInfoEntity[size];
        }
    };

    /**
     * The parameter ChatGroupId shadows the field of the same name, so this. is required on that
     * assignment.
     */
    public ChatGroupInfoEntity(String ChatGroupId, String name, String portrait){
        this.ChatGroupId = ChatGroupId;
        this.name = name;
        this.portrait = portrait;
    }
}
