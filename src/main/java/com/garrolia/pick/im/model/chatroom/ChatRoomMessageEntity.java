/*
 * Holds one chat-room message as a plain serializable bean: the sender id and sender, the target
 * and room ids, text content, a payload of type T, a time, an int type code and a send status.
 * Callers fill it through setters or by direct assignment to its public fields, and read it back
 * through getters; no method checks or converts a value. The int type can be passed to
 * ChatRoomMessageType.getMessageType to get a constant.
 */
package com.garrolia.pick.im.model.chatroom;

import java.io.Serializable;

public class ChatRoomMessageEntity<T> implements Serializable {

    public static final int FAIL = 20;            // 发送失败
    public static final int INTERCEPT = 40;       // 違禁词被拦截
    private String senderId;                      // 发送者id
    /**
     * targetId, roomId and the other public fields can be assigned directly, bypassing their
     * setters; only senderId and sendStatus must go through setters.
     */
    public String targetId;                       // 接收者id
    public String roomId;                         // 目标id, 房间聊天, 表示是哪个聊天房;
    public String content;                        // 消息内容
    public ChatRoomUserEntity sendUser;               // 发送者
    /**
     * Because the class is Serializable, Java serialization of a message fails with
     * NotSerializableException if the T instance stored here is not serializable.
     */
    public T msgContent;                           // 消息内容
    public long timestamp;                        // 消息发送时间
    public int type;                              // 消息类型
    /**
     * Stays 0 until setSendStatus is called, so 0 means neither FAIL nor INTERCEPT has been
     * recorded.
     */
    private int sendStatus;                       // 消息发送状态 20: 发送失败, 40: 消息拦截

    public String getContent() {
        return content;
    }

    public T getMsgContent() {
        return msgContent;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public ChatRoomUserEntity getSendUser() {
        return sendUser;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public void setMsgContent(T msgContent) {
        this.msgContent = msgContent;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendUser(ChatRoomUserEntity sendUser) {
        this.sendUser = sendUser;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
