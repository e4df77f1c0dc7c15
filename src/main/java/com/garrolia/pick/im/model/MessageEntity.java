/*
 * Holds one chat message as a serializable record: identifiers, raw type and category codes,
 * direction, send and receive status and times, string payloads, and an optional typed payload
 * `T`. The long constructor fills the fifteen stored columns. The sender and target users,
 * `msgContent`, `chatCost` and `silentContent` are filled only through setters. Java serialization
 * of an instance also needs the referenced `UserEntity`, `TransparentMessageEntity` and `T`
 * objects to be serializable at runtime.
 */
package com.garrolia.pick.im.model;

import com.garrolia.pick.im.model.privatechat.UserEntity;

import java.io.Serializable;

/**
 * 消息实体
 */
public class MessageEntity<T> implements Serializable {

    /**
     * Fixed stream identifier: changing it makes instances serialized earlier fail to deserialize
     * with `InvalidClassException`.
     */
    private static final long serialVersionUID = 4486710756617401682L;
    /**
     * 70 is not among the `MessageType` values, so passing this code to
     * `MessageType.getMessageType` returns the `TYPE_TEXT` fallback.
     */
    public static final int RECALL = 70;
    /**
     * 消息表id
     */
    private Long id;

    /**
     * category id
     */
    private int categoryId;

    /**
     * 消息key
     */
    private int type;

    /**
     * 目标用户id
     */
    private String targetId;

    /**
     * 发送者用户id
     */
    private String senderId;

    /** 发送者 */
    private UserEntity sendUser;

    /** 接收者 */
    private UserEntity targetUser;

    /**
     * 消息方向
     */
    private int direction;

    /**
     * 消息接收状态
     */
    private int receiveStatus;

    /**
     * 消息发送状态
     */
    private int sendStatus;

    /**
     * 消息接收时间
     */
    private long receiveTime;

    /**
     * 消息发送时间
     */
    private long sendTime;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息扩展字段
     */
    private String extra;

    /**
     * 通道id
     */
    private String uuid;


    /**
     * 是否为匹配用户扣费信息
     */
    private String isMatchMsg;

    /**
     * 实际消息对象
     */
    private T msgContent;
    /**
     * 聊天扣费参数
     * */
    private float chatCost;
    /**
     * Neither constructor sets this field and `toString` omits it; it stays null until
     * `setSilentContent` is called.
     */
    private TransparentMessageEntity silentContent;
    private String business;

    /**
     * The arguments are positional, and seven of them are adjacent `String`s (`targetId`,
     * `senderId`, then `content` through `isMatchMsg`), so a swapped argument compiles silently.
     * Note that `business` comes before `uuid` here, unlike the field order. `sendUser`,
     * `targetUser`, `msgContent`, `silentContent` and `chatCost` keep their defaults (null and
     * 0f).
     */
    public MessageEntity(Long id, int categoryId, int type, String targetId, String senderId, int direction, int receiveStatus, int sendStatus, long receiveTime, long sendTime, String content, String extra, String business, String uuid, String isMatchMsg) {
        this.id = id;
        this.categoryId = categoryId;
        this.type = type;
        this.targetId = targetId;
        this.senderId = senderId;
        this.direction = direction;
        this.receiveStatus = receiveStatus;
        this.sendStatus = sendStatus;
        this.receiveTime = receiveTime;
        this.sendTime = sendTime;
        this.content = content;
        this.extra = extra;
        this.business = business;
        this.uuid = uuid;
        this.isMatchMsg = isMatchMsg;
    }

    /**
     * Leaves every field at its Java default: `id` null, numeric fields 0, strings and objects
     * null.
     */
    public MessageEntity() {
    }

    public String getBusiness() {
        return business;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public float getChatCost() {
        return chatCost;
    }

    public String getContent() {
        return content;
    }

    public int getDirection() {
        return direction;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Boxed, so it may be null, for example after the no-arg constructor; unboxing it into a
     * `long` then throws `NullPointerException`.
     */
    public Long getId() {
        return id;
    }

    public String getIsMatchMsg() {
        return isMatchMsg;
    }

    /**
     * Not set by either constructor; it returns null until `setMsgContent` has been called.
     */
    public T getMsgContent() {
        return msgContent;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public long getSendTime() {
        return sendTime;
    }

    public UserEntity getSendUser() {
        return sendUser;
    }

    public String getSenderId() {
        return senderId;
    }

    public TransparentMessageEntity getSilentContent() {
        return silentContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public UserEntity getTargetUser() {
        return targetUser;
    }

    /**
     * Raw code; `MessageType.getMessageType` maps it to a constant and falls back to `TYPE_TEXT`
     * for unknown codes.
     */
    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChatCost(float chatCost) {
        this.chatCost = chatCost;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsMatchMsg(String isMatchMsg) {
        this.isMatchMsg = isMatchMsg;
    }

    public void setMsgContent(T msgContent) {
        this.msgContent = msgContent;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUser(UserEntity sendUser) {
        this.sendUser = sendUser;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSilentContent(TransparentMessageEntity silentContent) {
        this.silentContent = silentContent;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetUser(UserEntity targetUser) {
        this.targetUser = targetUser;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Covers every field except `chatCost`, `silentContent` and `business`. Nested users and
        // `msgContent` print through their own `toString`.
        return "MessageEntity{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", type=" + type +
                ", targetId='" + targetId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", sendUser=" + sendUser +
                ", targetUser=" + targetUser +
                ", direction=" + direction +
                ", receiveStatus=" + receiveStatus +
                ", sendStatus=" + sendStatus +
                ", receiveTime=" + receiveTime +
                ", sendTime=" + sendTime +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", uuid='" + uuid + '\'' +
                ", isMatchMsg='" + isMatchMsg + '\'' +
                ", msgContent=" + msgContent +
                '}';
    }


}
