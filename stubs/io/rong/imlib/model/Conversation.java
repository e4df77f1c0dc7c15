// Stand-in for RongCloud IMLib (io.rong.imlib.model.Conversation): one conversation as answered by
// the local in-memory RongIMClient stand-in.
package io.rong.imlib.model;

/**
 * Unlike the IMLib class, this stub does not implement Parcelable.
 */
public class Conversation {
    private ConversationType conversationType;
    private String targetId;
    private boolean top;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String senderUserId;
    private String senderUserName;
    private Message.SentStatus sentStatus;
    private Message.ReceivedStatus receivedStatus;
    private long sentTime;
    private long receivedTime;
    private String draft;
    private int mentionedCount;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public Conversation() {
    }

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent latestMessage) { this.latestMessage = latestMessage; }
    public int getLatestMessageId() { return latestMessageId; }
    public void setLatestMessageId(int latestMessageId) { this.latestMessageId = latestMessageId; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    /**
     * The sender user name, received time and mentioned count have setters but no getters here,
     * though the IMLib class has getters for them.
     */
    public void setSenderUserName(String senderUserName) { this.senderUserName = senderUserName; }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(Message.SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public Message.ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public String getDraft() { return draft; }
    public void setDraft(String draft) { this.draft = draft; }
    public void setMentionedCount(int mentionedCount) { this.mentionedCount = mentionedCount; }
    public ConversationNotificationStatus getNotificationStatus() { return notificationStatus; }
    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) { this.notificationStatus = notificationStatus; }

    public enum ConversationType {
        /**
         * Only four types here; IMLib also defines others such as DISCUSSION(2) and
         * CUSTOMER_SERVICE(5), which setValue in this stub maps to PRIVATE.
         */
        PRIVATE(1), GROUP(3), CHATROOM(4), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        /** Lower-case name; callers upper-case it back for valueOf. */
        public String getName() {
            return name().toLowerCase(java.util.Locale.US);
        }

        /** The type numbered value, or PRIVATE for an unknown value. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
