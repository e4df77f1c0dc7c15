/*
 * Carries a call's setup and live audio state between components as a Parcelable. The state covers
 * the incoming or outgoing action, the peer id and name, the video flag, speaker, billing mode and
 * amount, balance, volume and mute. Each static factory fixes the action and fills either the
 * video flag or a timed billing amount; every other field keeps its default. writeToParcel and the
 * Parcel constructor handle the same eleven fields in the same order, and CREATOR comes from
 * CallAudioConfigBeanCreator.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.os.Parcel;
import android.os.Parcelable;

public class CallAudioConfigBean  implements  Parcelable {

    public  RongCallAction action;
    public  String targetId;
    /**
     * Stored as an int. The factories write 1 for a video call and 0 otherwise.
     */
    public  int  video;
    public   String targetName;

    public  boolean enabled; //开启扬声器
    //礼物参数
    public  int mode; //0 免费  1计时
    public  int amount; //额度

    // 钱包余额
    public  double balance;
    //引擎音量统计
    public  int  volume;
    public boolean muted = false;
    public boolean speakerOn = false;//是否开启了扬声器

    public static CallAudioConfigBean newIncomingCall(
            String targetId,String userName,boolean video) {
        CallAudioConfigBean call = new CallAudioConfigBean();
        call.action = RongCallAction.ACTION_INCOMING_CALL;
        call.targetId = targetId;
        call.video = video?1:0;
        call.targetName = userName;
        return call;
    }

    /**
     * The amount overloads set mode to 1 and never touch video, so the call stays at video 0 with
     * a billing amount attached.
     */
    public static CallAudioConfigBean newIncomingCall(
            String targetId, String userName, int amount) {
        CallAudioConfigBean call = new CallAudioConfigBean();
        call.action = RongCallAction.ACTION_INCOMING_CALL;
        call.targetId = targetId;
        call.targetName = userName;
        call.mode = 1;
        call.amount = amount;
        return call;
    }

    /**
     * Only this factory sets enabled. All other factories leave it false.
     */
    public static CallAudioConfigBean newOutgoingCall(
            String targetId, String userName, boolean video, boolean enabled) {
        CallAudioConfigBean call = new CallAudioConfigBean();
        call.action = RongCallAction.ACTION_OUTGOING_CALL;
        call.targetId = targetId;
        call.video = video?1:0;
        call.targetName = userName;
        call.enabled = enabled;
        return call;
    }

    public static CallAudioConfigBean newOutgoingCall(
            String targetId, String userName, int amount) {
        CallAudioConfigBean call = new CallAudioConfigBean();
        call.action = RongCallAction.ACTION_OUTGOING_CALL;
        call.targetId = targetId;
        call.targetName = userName;
        call.mode = 1;
        call.amount = amount;
        return call;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The action goes into the parcel as its enum ordinal, with -1 meaning null. The reader
        // indexes RongCallAction.values() with that number, so both ends must share the same
        // constant order.
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeString(this.targetId);
        dest.writeInt(this.video);
        dest.writeString(this.targetName);
        // Booleans are written as the bytes 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mode);
        dest.writeInt(this.amount);
        dest.writeDouble(this.balance);
        dest.writeInt(this.volume);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.speakerOn ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by the factories. A bare instance has a null action, mode 0 and both muted and
     * speakerOn false.
     */
    public CallAudioConfigBean() {
    }

    protected CallAudioConfigBean(Parcel in) {
        int tmpAction = in.readInt();
        // A value of -1 becomes null again; any other value selects the constant at that ordinal.
        this.action = tmpAction == -1 ? null : RongCallAction.values()[tmpAction];
        this.targetId = in.readString();
        this.video = in.readInt();
        this.targetName = in.readString();
        this.enabled = in.readByte() != 0;
        this.mode = in.readInt();
        this.amount = in.readInt();
        this.balance = in.readDouble();
        this.volume = in.readInt();
        this.muted = in.readByte() != 0;
        this.speakerOn = in.readByte() != 0;
    }

    public static final Creator<CallAudioConfigBean> CREATOR = new CallAudioConfigBeanCreator();
}
