/*
 * Recreates CallAudioConfigBean objects from a Parcel through the bean's Parcel constructor, and
 * makes typed arrays for parcelled arrays.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of CallAudioConfigBean.
 */
class CallAudioConfigBeanCreator implements Parcelable.Creator<CallAudioConfigBean> {
    @Override
    public CallAudioConfigBean createFromParcel(Parcel source) {
        return new CallAudioConfigBean(source);
    }

    @Override
    public CallAudioConfigBean[] newArray(int size) {
        // Every element starts out null; the caller fills the array.
        return new CallAudioConfigBean[size];
    }
}
