/*
 * Parcelable factory that rebuilds RYChatRoomMessage instances from a Parcel and allocates typed
 * RYChatRoomMessage arrays for unmarshalling.
 */
package com.garrolia.pick.im;

import android.os.Parcel;
import android.os.Parcelable;

final class RYChatRoomMessageCreator implements Parcelable.Creator<RYChatRoomMessage> {
    @Override
    public RYChatRoomMessage createFromParcel(Parcel source) {
        return new RYChatRoomMessage(source);
    }

    @Override
    public RYChatRoomMessage[] newArray(int i) {
        return new RYChatRoomMessage[i];
    }
}
