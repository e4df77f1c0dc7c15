/*
 * Voice message holding a file path and a length, parcelled as a string and then an int. The
 * two-argument constructor sets both; the empty one leaves the path null and the length 0 for the
 * setters to fill.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音消息
 */
public class MsgVoiceEntity implements Parcelable {
    private String voicePath;
    private int voiceLength;

    public MsgVoiceEntity(String path, int length) {
        this.voicePath = path;
        this.voiceLength = length;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below, which reads the string first and the
        // int second.
        dest.writeString(this.voicePath);
        dest.writeInt(this.voiceLength);
    }

    public MsgVoiceEntity() {
    }

    protected MsgVoiceEntity(Parcel in) {
        this.voicePath = in.readString();
        this.voiceLength = in.readInt();
    }

    /**
     * Android calls this static CREATOR to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<MsgVoiceEntity> CREATOR = new Parcelable.Creator<MsgVoiceEntity>() {
        @Override
        public MsgVoiceEntity createFromParcel(Parcel source) {
            return new MsgVoiceEntity(source);
        }

        @Override
        public MsgVoiceEntity[] newArray(int size) {
            return new MsgVoiceEntity[size];
        }
    };
}
