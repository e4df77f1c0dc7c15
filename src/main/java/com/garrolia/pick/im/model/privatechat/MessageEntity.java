/*
 * Holds one private or group chat message as a Serializable bean: sender and target ids, an
 * optional group descriptor, business type, extra text, text content, sender, a payload of type T,
 * two time fields, a type code, a send status and a per-message cost. setSendTime writes both
 * sendTime and timestamp, while getSendTime prefers sendTime and falls back to timestamp when
 * sendTime is not positive. The fixed serialVersionUID keeps serialized messages readable across
 * compatible class changes.
 */
package com.garrolia.pick.im.model.privatechat;

import java.io.Serializable;

public class MessageEntity<T> implements Serializable {

    /**
     * Changing this value makes previously serialized messages fail to deserialize.
     */
    private static final long serialVersionUID = 4486710756617401682L;
    public static final int FAIL = 20;            // 发送失败
    public static final int INTERCEPT = 40;       // 違禁词被拦截
    public static final int RECALL = 70;          // 消息撤回
    private String senderId;                      // 发送者id
    private String targetId;                      // 接收者id
    private ChatGroupInfoEntity chatGroupEntity;    // 群组实体, 聊天群组的基本信息
    private String bizType;                         // 业务类型
    private String extra;                           // 附加信息
    private String content;                         // 消息内容
    private UserEntity sendUser;                    // 发送者
    /**
     * Java serialization of the message fails if the T instance stored here is not serializable.
     */
    private T msgContent;                           // 消息内容
    /**
     * Public, so it can be set directly without touching sendTime; getSendTime then returns it
     * only while sendTime is 0 or negative.
     */
    public long timestamp;                        // 消息时间
    private long sendTime;                          // 发送消息时间, 未设置时取 timestamp
    private int type;                               // 消息类型
    /**
     * Stays 0 until setSendStatus is called, so 0 means none of FAIL, INTERCEPT or RECALL has been
     * recorded.
     */
    private int sendStatus;                       // 消息发送状态 20: 发送失败, 40: 消息拦截, 70: 消息撤回
    private float chatCost;                         // 每发送一条需要消耗的金币数

    public String getBizType() {
        return bizType;
    }

    public float getChatCost() {
        return chatCost;
    }

    public ChatGroupInfoEntity getChatGroupInfo() {
        return chatGroupEntity;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public T getMsgContent() {
        return msgContent;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * With sendTime 0 and timestamp 5000 this returns 5000; with sendTime 6000 it returns 6000
     * whatever timestamp holds.
     */
    public long getSendTime() {
        if (sendTime > 0) {
            return sendTime;
        }
        return timestamp;
    }

    public UserEntity getSendUser() {
        return sendUser;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChatCost(float chatCost) {
        this.chatCost = chatCost;
    }

    public void setChatGroupInfo(ChatGroupInfoEntity chatGroupEntity) {
        this.chatGroupEntity = chatGroupEntity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMsgContent(T msgContent) {
        this.msgContent = msgContent;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * Keeps both time fields equal: setSendTime(5000) sets each to 5000, and setSendTime(0) also
     * zeroes timestamp, so getSendTime then returns 0.
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
        this.timestamp = sendTime;
    }

    public void setSendUser(UserEntity sendUser) {
        this.sendUser = sendUser;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
