// Stand-in for RongCloud CallLib (io.rong.calllib.RongCallSession): one call as kept by the
// RongCallClient stand-in. Parcelable (sent as an intent extra); the participants' views stay local.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcels the call's id, target, users, extra, active time and media type, the last as its enum
 * ordinal with -1 for null, so a session read back from a parcel starts with an empty participant
 * list.
 */
public class RongCallSession implements Parcelable {
    String callId;
    String targetId;
    String selfUserId;
    String inviterUserId;
    String extra;
    long activeTime;
    RongCallCommon.CallMediaType mediaType;
    final List<CallUserProfile> participants = new ArrayList<>();

    RongCallSession() {
    }

    public String getCallId() { return callId; }
    /** The media session of the call: the call id here. */
    public String getSessionId() { return callId; }
    public String getTargetId() { return targetId; }
    public String getSelfUserId() { return selfUserId; }
    public String getInviterUserId() { return inviterUserId; }
    public String getCallerUserId() { return inviterUserId; }
    public String getExtra() { return extra; }
    /** When the call was connected; 0 while it rings. */
    public long getActiveTime() { return activeTime; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }
    public List<CallUserProfile> getParticipantProfileList() { return participants; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(targetId);
        dest.writeString(selfUserId);
        dest.writeString(inviterUserId);
        dest.writeString(extra);
        dest.writeLong(activeTime);
        dest.writeInt(mediaType == null ? -1 : mediaType.ordinal());
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            RongCallSession s = new RongCallSession();
            s.callId = in.readString();
            s.targetId = in.readString();
            s.selfUserId = in.readString();
            s.inviterUserId = in.readString();
            s.extra = in.readString();
            s.activeTime = in.readLong();
            int media = in.readInt();
            s.mediaType = media < 0 ? null : RongCallCommon.CallMediaType.values()[media];
            return s;
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
