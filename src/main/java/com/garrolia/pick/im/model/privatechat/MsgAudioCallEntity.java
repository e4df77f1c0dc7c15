/*
 * Holds the outcome of one audio call shown in a private chat: the disconnect status code, whether
 * the local user placed or received the call, and the call duration. Instances pass between
 * Android components as a Parcelable, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order: status int, action int, then time long. The nested
 * CallDisconnectedReason enum copies its integer values from the call library's disconnect reasons
 * and adds one extra offline code. Its valueOf(int) turns a stored status back into an enum
 * constant, and isShowRedFlag checks the stored status against both the library enum and the
 * nested one.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.calllib.RongCallCommon;

public class MsgAudioCallEntity implements Parcelable {

    /**
     * ACTION_OUT and ACTION_IN are the two values callAction is expected to hold; neither the
     * constructor nor the setter checks that it gets one of them.
     */
    public static final int ACTION_OUT = 1;     // 主叫
    public static final int ACTION_IN = 2;    // 被叫
    /**
     * Kept as a raw integer and compared with CallDisconnectedReason values rather than stored as
     * the enum, so it can be parcelled with writeInt.
     */
    private int callStatus;   // 通话状态

    private int callAction;   // 主叫or被叫
    private long callTime;      // 通话时长
    private int mediaType = 1;
    public MsgAudioCallEntity(int callStatus, int callAction, long callTime) {
        this.callStatus = callStatus;
        this.callAction = callAction;
        this.callTime = callTime;
    }

    public int getCallAction() {
        return callAction;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public long getCallTime() {
        return callTime;
    }

    /**
     * 需要显示红字的状态
     */
    public boolean isShowRedFlag() {
        // True for cancel, remote no response, remote busy line and offline. The first three
        // values come from the library enum and the last from the nested enum, whose value is 100.
        // Any other code, including one no enum knows, gives false.
        return callStatus == RongCallCommon.CallDisconnectedReason.CANCEL.getValue() ||
                callStatus == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE.getValue() ||
                callStatus == RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE.getValue() ||
                callStatus == CallDisconnectedReason.REMOTE_OFFLINE.getValue();
    }

    public void setCallAction(int callAction) {
        this.callAction = callAction;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor; reordering one side
        // without the other shifts every value read back.
        dest.writeInt(this.callStatus);
        dest.writeInt(this.callAction);
        dest.writeLong(this.callTime);
    }


    /**
     * Reached through CREATOR; reads the three fields in the same order writeToParcel wrote them.
     */
    protected MsgAudioCallEntity(Parcel in) {
        this.callStatus = in.readInt();
        this.callAction = in.readInt();
        this.callTime = in.readLong();
    }
    public static final Creator<MsgAudioCallEntity> CREATOR = new Creator<MsgAudioCallEntity>() {
        @Override
        public MsgAudioCallEntity createFromParcel(Parcel source) {
            return new MsgAudioCallEntity(source);
        }

        @Override
        public MsgAudioCallEntity[] newArray(int size) {
            return new MsgAudioCallEntity[size];
        }
    };
    /**
     * Every constant except REMOTE_OFFLINE takes its value from the library constant of the same
     * name, so these integers stay in step with the library; REMOTE_OFFLINE carries its own
     * literal value.
     */
    public enum CallDisconnectedReason {
        CANCEL(RongCallCommon.CallDisconnectedReason.CANCEL.getValue()),        // 已取消
        REJECT(RongCallCommon.CallDisconnectedReason.REJECT.getValue()),        // 已拒绝
        HANGUP(RongCallCommon.CallDisconnectedReason.HANGUP.getValue()),        // 通话已结束
        BUSY_LINE(RongCallCommon.CallDisconnectedReason.BUSY_LINE.getValue()),  // 忙线无应答
        NO_RESPONSE(RongCallCommon.CallDisconnectedReason.NO_RESPONSE.getValue()),
        ENGINE_UNSUPPORTED(RongCallCommon.CallDisconnectedReason.ENGINE_UNSUPPORTED.getValue()),
        NETWORK_ERROR(RongCallCommon.CallDisconnectedReason.NETWORK_ERROR.getValue()),
        INIT_VIDEO_ERROR(RongCallCommon.CallDisconnectedReason.INIT_VIDEO_ERROR.getValue()),
        OTHER_DEVICE_HAD_ACCEPTED(RongCallCommon.CallDisconnectedReason.OTHER_DEVICE_HAD_ACCEPTED.getValue()),
        REMOTE_CANCEL(RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL.getValue()),      // 对方取消
        REMOTE_REJECT(RongCallCommon.CallDisconnectedReason.REMOTE_REJECT.getValue()),      // 对方拒绝
        REMOTE_HANGUP(RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP.getValue()),      // 通话已结束
        REMOTE_BUSY_LINE(RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE.getValue()), // 忙线无应答
        REMOTE_NO_RESPONSE(RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE.getValue()), // 对方无应答
        REMOTE_ENGINE_UNSUPPORTED(RongCallCommon.CallDisconnectedReason.REMOTE_ENGINE_UNSUPPORTED.getValue()),
        REMOTE_NETWORK_ERROR(RongCallCommon.CallDisconnectedReason.REMOTE_NETWORK_ERROR.getValue()),
        SERVICE_DISCONNECTED(RongCallCommon.CallDisconnectedReason.SERVICE_DISCONNECTED.getValue()),
        JOIN_ROOM_ERROR(RongCallCommon.CallDisconnectedReason.JOIN_ROOM_ERROR.getValue()),
        KICKED_BY_SERVER(RongCallCommon.CallDisconnectedReason.KICKED_BY_SERVER.getValue()),
        SERVICE_NOT_OPENED(RongCallCommon.CallDisconnectedReason.SERVICE_NOT_OPENED.getValue()),
        REMOTE_OFFLINE(100);        // 用户不在线

        private int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans all constants and returns the first whose value matches, or null for a code no
         * constant carries, so callers must handle null. Because it takes an int, it does not
         * clash with the generated valueOf(String).
         */
        public static CallDisconnectedReason valueOf(int value) {
            for (CallDisconnectedReason reason : CallDisconnectedReason.values()) {
                if (reason.value == value) {
                    return reason;
                }
            }
            return null;
        }
    }
}
