/*
 * Parcelable factory that rebuilds PickMessage instances from a Parcel and allocates typed
 * PickMessage arrays.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;

final class PickMessageCreator implements Parcelable.Creator<PickMessage> {
    @Override
    public PickMessage createFromParcel(Parcel source) {
        return new PickMessage(source);
    }

    @Override
    public PickMessage[] newArray(int i) {
        return new PickMessage[i];
    }
}
