// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: one picked media file. Obfuscated accessors as the
// code calls them: M() path, G() MIME type, P()/k(..) the upload key, H()/f(..) the uploaded result.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only a path, a MIME type and two more strings, while PictureSelector's LocalMedia also
 * carries an id, size, duration, dimensions, and crop and compress paths.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String mimeType;
    private String key = "";
    private String result;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        key = in.readString();
        result = in.readString();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    public String M() {
        return path;
    }

    public String G() {
        return mimeType;
    }

    public String P() {
        return key;
    }

    public void k(String key) {
        this.key = key;
    }

    public String H() {
        return result;
    }

    public void f(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeString(key);
        dest.writeString(result);
    }
}
