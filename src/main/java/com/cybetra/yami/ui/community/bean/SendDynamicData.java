/*
 * Carries the text and picked media of a post being composed, packed into a Parcel so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, text first and then the media list, or reading will misalign.
 */
package com.cybetra.yami.ui.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class SendDynamicData implements Parcelable {
    private String content;
    private List<LocalMedia> dataList;

    public String getContent() {
        return content;
    }

    public List<LocalMedia> getDataList() {
        return dataList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataList(List<LocalMedia> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // The list is written with writeTypedList, so it must be read back with
        // createTypedArrayList and the element CREATOR, as the Parcel constructor does.
        dest.writeTypedList(this.dataList);
    }
    public SendDynamicData() {
    }

    protected SendDynamicData(Parcel in) {
        this.content = in.readString();
        this.dataList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    public static final Parcelable.Creator<SendDynamicData> CREATOR = new Parcelable.Creator<SendDynamicData>() {
        @Override
        public SendDynamicData createFromParcel(Parcel source) {
            return new SendDynamicData(source);
        }

        @Override
        public SendDynamicData[] newArray(int size) {
            return new SendDynamicData[size];
        }
    };
}
