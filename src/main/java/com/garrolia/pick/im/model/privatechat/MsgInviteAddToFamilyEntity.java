/*
 * Carries an invitation to join a family group in chat: the invitation text, the invite status,
 * and the family id, leader id and name. The fields are public and can be set directly, and the
 * Parcelable support writes and reads all five in one fixed order.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgInviteAddToFamilyEntity implements Parcelable {
    /**
     * 邀请语
     */
    public String content;
    /**
     * 邀请状态
     */
    public int inviteStatus;
    /**
     * 公会id、公会长id、公会名
     */
    public String familyId, familyLeaderId, familyName;

    /**
     * Sets only the three family fields; content stays null and inviteStatus stays 0 until
     * assigned.
     */
    public MsgInviteAddToFamilyEntity(String familyId, String familyLeaderId, String familyName) {
        this.familyId = familyId;
        this.familyLeaderId = familyLeaderId;
        this.familyName = familyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order: content, inviteStatus, familyId,
        // familyLeaderId, familyName.
        dest.writeString(this.content);
        dest.writeInt(this.inviteStatus);
        dest.writeString(this.familyId);
        dest.writeString(this.familyLeaderId);
        dest.writeString(this.familyName);
    }

    /**
     * Leaves every field at its default, for callers that fill the public fields afterwards.
     */
    public MsgInviteAddToFamilyEntity() {
    }

    protected MsgInviteAddToFamilyEntity(Parcel in) {
        this.content = in.readString();
        this.inviteStatus = in.readInt();
        this.familyId = in.readString();
        this.familyLeaderId = in.readString();
        this.familyName = in.readString();
    }

    public static final Parcelable.Creator<MsgInviteAddToFamilyEntity> CREATOR = new Parcelable.Creator<MsgInviteAddToFamilyEntity>() {
        @Override
        public MsgInviteAddToFamilyEntity createFromParcel(Parcel source) {
            return new MsgInviteAddToFamilyEntity(source);
        }

        @Override
        public MsgInviteAddToFamilyEntity[] newArray(int size) {
            return new MsgInviteAddToFamilyEntity[size];
        }
    };
}
