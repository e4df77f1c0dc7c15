/*
 * Carries a chat-room invitation and passes it between Android components as a Parcelable. The
 * invitation holds a cover, inviter id, room name, online count, avatar list, text, room id and
 * type code. writeToParcel and the Parcel constructor must handle these eight fields in the same
 * sequence, which is not their declaration order. The platform rebuilds instances through CREATOR.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MsgChatRoomInviteEntity implements Parcelable {
    //房间封面
    private String coverUrl;
    //邀请用户id
    private String inviteCustomerId;
    //房间名字
    private String roomName;
    //房间在线人数
    private String onlineUserNum;
    //用户头像列表
    private List<String> headUrlList;

    private String content;
    private String roomId;

    /**
     * Integer type code; this class gives it no meaning and does not check it.
     */
    private int type;

    /**
     * The only constructor; it reads fields in exactly the order writeToParcel writes them, with
     * roomName after roomId. Reordering either side shifts every later value, so type, for
     * example, would be read from the wrong slot.
     */
    protected MsgChatRoomInviteEntity(Parcel in) {
        coverUrl = in.readString();
        inviteCustomerId = in.readString();
        onlineUserNum = in.readString();
        // A list written as null comes back as null rather than empty, so getHeadUrlList may
        // return null.
        headUrlList = in.createStringArrayList();
        content = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        type = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<String> getHeadUrlList() {
        return headUrlList;
    }

    public String getInviteCustomerId() {
        return inviteCustomerId;
    }

    public String getOnlineUserNum() {
        return onlineUserNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeadUrlList(List<String> headUrlList) {
        this.headUrlList = headUrlList;
    }

    public void setInviteCustomerId(String inviteCustomerId) {
        this.inviteCustomerId = inviteCustomerId;
    }

    public void setOnlineUserNum(String onlineUserNum) {
        this.onlineUserNum = onlineUserNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Required by the Parcelable contract; the platform calls createFromParcel when rebuilding an
     * instance from a Parcel.
     */
    public static final Creator<MsgChatRoomInviteEntity> CREATOR = new Creator<MsgChatRoomInviteEntity>() {
        @Override
        public MsgChatRoomInviteEntity createFromParcel(Parcel in) {
            return new MsgChatRoomInviteEntity(in);
        }

        @Override
        public MsgChatRoomInviteEntity[] newArray(int size) {
            return new MsgChatRoomInviteEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(coverUrl);
        parcel.writeString(inviteCustomerId);
        parcel.writeString(onlineUserNum);
        parcel.writeStringList(headUrlList);
        parcel.writeString(content);
        parcel.writeString(roomId);
        parcel.writeString(roomName);
        parcel.writeInt(type);
    }
}
