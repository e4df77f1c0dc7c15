/*
 * Holds the outcome of one video call in a private chat: the disconnect status code, the caller or
 * callee side, and the duration, parcelled as int, int, long in that order. Its nested
 * CallDisconnectedReason enum uses literal integer codes instead of copying them from the call
 * library, and valueOf(int) maps a stored code back to a constant.
 */
package com.garrolia.pick.im.model.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgVideoCallEntity implements Parcelable {

    public static final int ACTION_OUT = 1;     // 主叫
    public static final int ACTION_IN = 2;    // 被叫
    private int callStatus;   // 通话状态

    private int callAction;   // 主叫or被叫
    private long callTime;      // 通话时长

    public MsgVideoCallEntity(int callStatus, int callAction, long callTime) {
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
        // Returns true for every status except REMOTE_REJECT (12). For example, 15 (remote no
        // response) gives true, and so does a code no constant carries.
        return callStatus != CallDisconnectedReason.REMOTE_REJECT.getValue();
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
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeInt(this.callStatus);
        dest.writeInt(this.callAction);
        dest.writeLong(this.callTime);
    }


    protected MsgVideoCallEntity(Parcel in) {
        this.callStatus = in.readInt();
        this.callAction = in.readInt();
        this.callTime = in.readLong();
    }
    public static final Creator<MsgVideoCallEntity> CREATOR = new Creator<MsgVideoCallEntity>() {
        @Override
        public MsgVideoCallEntity createFromParcel(Parcel source) {
            return new MsgVideoCallEntity(source);
        }

        @Override
        public MsgVideoCallEntity[] newArray(int size) {
            return new MsgVideoCallEntity[size];
        }
    };
    /**
     * Codes here are literal integers, unlike the audio entity's enum, which copies them from the
     * call library; stored callStatus values must use these same numbers.
     */
    public enum CallDisconnectedReason {
        CANCEL(1),     // 已取消
        HANGUP(3),          // 通话已结束
        NETWORK_ERROR(7),               // 网络异常,主叫端
        REMOTE_NETWORK_ERROR(17),       // 网络异常,被叫端
        REMOTE_REJECT(12),      // 对方拒绝
        REMOTE_HANGUP(13),      // 通话已结束
        REMOTE_BUSY_LINE(14),  // 对方忙线
        REMOTE_NO_RESPONSE(15),    // 对方无应答
        REMOTE_OFFLINE(100);        // 用户不在线

        private int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the matching constant, or null when no constant has that code. For example, 2
         * gives null because no constant here uses it.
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
