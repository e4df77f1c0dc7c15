/*
 * Holds one group-chat mention record (group id, message id, sender id and send time) and makes it
 * Parcelable so it can be passed between Android components. The Parcel write order (message id,
 * group id, sender, time) and the read order in the Parcel constructor are the same. Any new field
 * must be added at the same position in both.
 */
package com.garrolia.pick.im.mention;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatGroupMentionMeEntity implements Parcelable {

    private String ChatGroupId;
    private long messageId;
    private String sendUserId;
    private long sentTime;

    public String getChatGroupId() {
        return ChatGroupId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setChatGroupId(String chatGroupId) {
        ChatGroupId = chatGroupId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public ChatGroupMentionMeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format. The Parcel constructor reads in exactly this
        // order, which differs from the field declaration order.
        dest.writeLong(this.messageId);
        dest.writeString(this.ChatGroupId);
        dest.writeString(this.sendUserId);
        dest.writeLong(this.sentTime);
    }

    protected ChatGroupMentionMeEntity(Parcel in) {
        this.messageId = in.readLong();
        this.ChatGroupId = in.readString();
        this.sendUserId = in.readString();
        this.sentTime = in.readLong();
    }

    /**
     * Used by Parcel-reading code to rebuild instances; newArray supports typed arrays of this
     * class.
     */
    public static final Creator<ChatGroupMentionMeEntity> CREATOR = new Creator<ChatGroupMentionMeEntity>() {
        @Override
        public ChatGroupMentionMeEntity createFromParcel(Parcel source) {
            return new ChatGroupMentionMeEntity(source);
        }

        @Override
        public ChatGroupMentionMeEntity[] newArray(int size) {
            return new ChatGroupMentionMeEntity[size];
        }
    };

    /**
     * Argument order follows the parcel order, with messageId first.
     */
    public ChatGroupMentionMeEntity(long messageId, String chatGroupId, String sendUserId, long sentTime) {
        this.messageId = messageId;
        ChatGroupId = chatGroupId;
        this.sendUserId = sendUserId;
        this.sentTime = sentTime;
    }


}
