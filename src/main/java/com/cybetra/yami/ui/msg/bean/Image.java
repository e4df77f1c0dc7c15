/*
 * Carries an image's remote path and optional on-device path between screens through Android's
 * Parcelable mechanism.
 */
package com.cybetra.yami.ui.msg.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to preview: its remote path and, when the file is on this device, its local path.
 */
public class Image implements Parcelable {
    private String path;
    private String localPath;

    public Image() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, path then localPath; changing
     * the order on only one side would swap the fields.
     */
    protected Image(Parcel in) {
        path = in.readString();
        localPath = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor; Android looks up a
     * Parcelable's creator by the static field name CREATOR.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
