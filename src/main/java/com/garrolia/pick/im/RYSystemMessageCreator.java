/*
 * Parcelable factory that rebuilds RYSystemMessage instances from a Parcel and allocates typed
 * RYSystemMessage arrays for unmarshalling.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;

final class RYSystemMessageCreator implements Parcelable.Creator<RYSystemMessage> {
    @Override
    public RYSystemMessage createFromParcel(Parcel source) {
        return new RYSystemMessage(source);
    }

    @Override
    public RYSystemMessage[] newArray(int i) {
        return new RYSystemMessage[i];
    }
}
