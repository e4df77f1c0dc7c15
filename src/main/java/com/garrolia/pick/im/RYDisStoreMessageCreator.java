/*
 * Parcelable factory that rebuilds RYDisStoreMessage instances from a Parcel and allocates typed
 * RYDisStoreMessage arrays for unmarshalling.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;

final class RYDisStoreMessageCreator implements Parcelable.Creator<RYDisStoreMessage> {
    @Override
    public RYDisStoreMessage createFromParcel(Parcel source) {
        return new RYDisStoreMessage(source);
    }

    @Override
    public RYDisStoreMessage[] newArray(int i) {
        return new RYDisStoreMessage[i];
    }
}
