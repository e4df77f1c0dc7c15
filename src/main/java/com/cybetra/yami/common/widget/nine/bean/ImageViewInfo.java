/*
 * Holds a picture url and its thumbnail's on-screen bounds, and writes both to a Parcel and reads
 * them back for the preview's pages.
 */
package com.cybetra.yami.common.widget.nine.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.cybetra.yami.ui.community.nine.imp.IThumbViewInfo;

import java.io.Serializable;

/**
 * One picture of a nine-grid post; also what the photo preview pages through (url and the
 * thumbnail's place on screen).
 */
public class ImageViewInfo implements Serializable, IThumbViewInfo {
    public String url;
    /**
     * Marked transient, so Java serialization carries only url; bounds survives only through the
     * Parcel path.
     */
    public transient Rect bounds;

    public ImageViewInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: url first, then bounds.
     */
    protected ImageViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    /**
     * Rebuilds items through the Parcel constructor, so they get their bounds back too.
     */
    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel in) {
            return new ImageViewInfo(in);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
