// Stand-in for RongCloud Push (io.rong.push.notification.PushNotificationMessage): the data of one
// push notification, built locally by the app (call notifications, splash routing); Parcelable.
package io.rong.push.notification;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Parcelable {
    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String objectName;
    private long receivedTime;
    private String senderId;
    private String senderName;
    private Uri senderPortrait;
    private String pushTitle;
    private String pushContent;
    private String pushId;
    private String pushFlag;
    private PushSourceType sourceType;
    private String extra;

    public PushNotificationMessage() {
    }

    public RongPushClient.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(RongPushClient.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    /**
     * Received time, sender id and name, push title, push id, push flag and source type can be set
     * but not read back in this stub. RongCloud's class has getters for them.
     */
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public Uri getSenderPortrait() { return senderPortrait; }
    public void setSenderPortrait(Uri senderPortrait) { this.senderPortrait = senderPortrait; }
    public void setPushTitle(String pushTitle) { this.pushTitle = pushTitle; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public void setPushId(String pushId) { this.pushId = pushId; }
    public void setPushFlag(String pushFlag) { this.pushFlag = pushFlag; }
    public void setSourceType(PushSourceType sourceType) { this.sourceType = sourceType; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    /**
     * This stub has only LOCAL_MESSAGE, while RongCloud's enum also lists offline and admin
     * sources.
     */
    public enum PushSourceType {
        LOCAL_MESSAGE
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.ordinal());
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(objectName);
        dest.writeLong(receivedTime);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(senderPortrait == null ? null : senderPortrait.toString());
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushId);
        dest.writeString(pushFlag);
        dest.writeInt(sourceType == null ? -1 : sourceType.ordinal());
        dest.writeString(extra);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            PushNotificationMessage m = new PushNotificationMessage();
            int type = in.readInt();
            m.conversationType = type < 0 ? null : RongPushClient.ConversationType.values()[type];
            m.targetId = in.readString();
            m.targetUserName = in.readString();
            m.objectName = in.readString();
            m.receivedTime = in.readLong();
            m.senderId = in.readString();
            m.senderName = in.readString();
            String portrait = in.readString();
            m.senderPortrait = portrait == null ? null : Uri.parse(portrait);
            m.pushTitle = in.readString();
            m.pushContent = in.readString();
            m.pushId = in.readString();
            m.pushFlag = in.readString();
            int source = in.readInt();
            m.sourceType = source < 0 ? null : PushSourceType.values()[source];
            m.extra = in.readString();
            return m;
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
