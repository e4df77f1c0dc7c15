/*
 * Holds summary data for one conversation: the target id, conversation type, last send and receive
 * timestamps, last message text and unread count. It is plain getters and setters with no checks
 * or derived values. Each field can be overwritten on its own, so nothing here keeps the
 * timestamps and the count consistent with each other.
 */
package com.garrolia.pick.im.model.privatechat;

public class ConversationExtraEntity {
    /**
     * Id of the conversation's target, stored as a long.
     */
    private long targetId;
    //会话类型
    private int conversationType;
    //最后消息时间戳
    private long lastReceiveTimestamp;
    /**
     * Kept separate from the receive timestamp; nothing in this class picks the later of the two.
     */
    private long lastSendTimestamp;
    //最后消息内容
    private String lastMessageContent;
    //未读消息数
    private int unreadCount;

    /**
     * Leaves every numeric field at 0 and the content null.
     */
    public ConversationExtraEntity() {
    }

    /**
     * Argument order differs from field order: unreadCount comes third, before both timestamps.
     * Positional calls must follow this signature, not the declarations above.
     */
    public ConversationExtraEntity(long targetId, int conversationType, int unreadCount, long lastReceiveTimestamp, long lastSendTimestamp, String lastMessageContent) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.unreadCount = unreadCount;
        this.lastReceiveTimestamp = lastReceiveTimestamp;
        this.lastSendTimestamp = lastSendTimestamp;
        this.lastMessageContent = lastMessageContent;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public long getLastReceiveTimestamp() {
        return lastReceiveTimestamp;
    }

    public long getLastSendTimestamp() {
        return lastSendTimestamp;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastReceiveTimestamp(long lastReceiveTimestamp) {
        this.lastReceiveTimestamp = lastReceiveTimestamp;
    }

    public void setLastSendTimestamp(long lastSendTimestamp) {
        this.lastSendTimestamp = lastSendTimestamp;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
