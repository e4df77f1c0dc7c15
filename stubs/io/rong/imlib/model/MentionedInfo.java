// Stand-in for RongCloud IMLib (io.rong.imlib.model.MentionedInfo): the users a message mentions;
// callers only carry it through parcels and JSON (see MessageContent).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The IMLib class also carries a mention type (all users or some) taken by its constructor; this
 * stub keeps only the user id list and the content.
 */
public class MentionedInfo implements Parcelable {
    private final List<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(List<String> mentionedUserIdList, String mentionedContent) {
        this.mentionedUserIdList = mentionedUserIdList == null ? new ArrayList<String>() : mentionedUserIdList;
        this.mentionedContent = mentionedContent;
    }

    public List<String> getMentionedUserIdList() { return mentionedUserIdList; }
    public String getMentionedContent() { return mentionedContent; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mentionedUserIdList);
        dest.writeString(mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            List<String> ids = new ArrayList<>();
            in.readStringList(ids);
            return new MentionedInfo(ids, in.readString());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
