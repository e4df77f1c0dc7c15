/*
 * Carries a voice clip's url and its integer duration between Android components as a Parcelable,
 * writing url first and then duration.
 */
package com.cybetra.yami.ui.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyVoiceBean implements Parcelable {

    public String url;
    public int duration;

    public ModifyVoiceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order. Swapping the two calls on either side
        // would misread both fields.
        dest.writeString(this.url);
        dest.writeInt(this.duration);
    }

    protected ModifyVoiceBean(Parcel in) {
        this.url = in.readString();
        this.duration = in.readInt();
    }

    public static final Creator<ModifyVoiceBean> CREATOR = new Creator<ModifyVoiceBean>() {
        @Override
        public ModifyVoiceBean createFromParcel(Parcel source) {
            return new ModifyVoiceBean(source);
        }

        @Override
        public ModifyVoiceBean[] newArray(int size) {
            return new ModifyVoiceBean[size];
        }
    };
}
