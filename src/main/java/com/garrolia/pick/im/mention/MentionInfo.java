/*
 * Describes one mention target by type, customer id and nickname. Instances are built only through
 * the static factories or from a Parcel, since the no-argument constructor is private. The
 * factories differ in type and id: createAllMention uses MENTION_ALL_ID and MENTION_ALL_STR, while
 * the welcome and best-package factories set their own type codes. Instances ride on
 * MentionForegroundColorSpan in the editor and on click spans in MentionTextView.
 */
package com.garrolia.pick.im.mention;

import android.os.Parcel;
import android.os.Parcelable;

public class MentionInfo implements Parcelable {
    /**
     * MentionTextView checks this id and ignores clicks on the all-members mention.
     */
    public static final String MENTION_ALL_ID = "666888";
    public static final String MENTION_ALL_STR = "所有人";
    public static final int MOTION_TYPE_NORMAL = 0;                                    // 常规@对象
    public static final int MOTION_TYPE_WELCOME = MOTION_TYPE_NORMAL + 1;              // 欢迎语中的@对象
    public static final int MOTION_TYPE_BEST_PACKAGE = MOTION_TYPE_NORMAL + 2;         // 手气最佳中的@对象
    /**
     * One of the MOTION_TYPE_ codes, parceled together with the other fields.
     */
    public int mentionType;
    // @全体时，用MENTION_ALL_字段
    public String customerId;
    public String nickName;

    private MentionInfo(){}
    /**
     * @param customerId @用户id
     * @param nickName   @昵称
     */
    public static MentionInfo createSingleMention(String customerId, String nickName) {
        MentionInfo mentionInfo = new MentionInfo();
        mentionInfo.mentionType = MOTION_TYPE_NORMAL;
        mentionInfo.customerId = customerId;
        mentionInfo.nickName = nickName;

        return mentionInfo;
    }

    /**
     * @return @全体
     */
    public static MentionInfo createAllMention() {
        MentionInfo mentionInfo = new MentionInfo();
        // The all-members mention still uses the normal type and is told apart only by its id.
        mentionInfo.mentionType = MOTION_TYPE_NORMAL;
        mentionInfo.customerId = MENTION_ALL_ID;
        mentionInfo.nickName = MENTION_ALL_STR;

        return mentionInfo;
    }

    /**
     * @param customerId 欢迎对象id
     * @param nickName   欢迎对象昵称
     */
    public static MentionInfo createWelcomeMention(String customerId, String nickName) {
        MentionInfo mentionInfo = new MentionInfo();
        mentionInfo.mentionType = MOTION_TYPE_WELCOME;
        mentionInfo.customerId = customerId;
        mentionInfo.nickName = nickName;

        return mentionInfo;
    }

    /**
     * @param customerId 手气最佳用户id
     * @param nickName   手气最佳用户昵称
     */
    public static MentionInfo createBestRedPackageMention(String customerId, String nickName) {
        MentionInfo mentionInfo = new MentionInfo();
        mentionInfo.mentionType = MOTION_TYPE_BEST_PACKAGE;
        mentionInfo.customerId = customerId;
        mentionInfo.nickName = nickName;

        return mentionInfo;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads type, id and name in this same order, so both must change
        // together.
        dest.writeInt(this.mentionType);
        dest.writeString(this.customerId);
        dest.writeString(this.nickName);
    }

    protected MentionInfo(Parcel in) {
        this.mentionType = in.readInt();
        this.customerId = in.readString();
        this.nickName = in.readString();
    }

    public static final Creator<MentionInfo> CREATOR = new Creator<MentionInfo>() {
        @Override
        public MentionInfo createFromParcel(Parcel source) {
            return new MentionInfo(source);
        }

        @Override
        public MentionInfo[] newArray(int size) {
            return new MentionInfo[size];
        }
    };
}
