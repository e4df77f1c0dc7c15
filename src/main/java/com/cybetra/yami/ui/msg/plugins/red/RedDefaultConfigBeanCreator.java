/*
 * Rebuilds RedDefaultConfigBean through its Parcel constructor and creates typed arrays for
 * Parcelable unpacking.
 */
package com.cybetra.yami.ui.msg.plugins.red;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of RedDefaultConfigBean.
 */
class RedDefaultConfigBeanCreator implements Parcelable.Creator<RedDefaultConfigBean> {
    @Override
    public RedDefaultConfigBean createFromParcel(Parcel source) {
        return new RedDefaultConfigBean(source);
    }

    @Override
    public RedDefaultConfigBean[] newArray(int size) {
        // Slots start out null.
        return new RedDefaultConfigBean[size];
    }
}
