package com.cybetra.yami.ui.chatroom.im.model;

/**
 * A row of the room message list: its type (DIChatImMessageType value), business type and payload.
 */
public class BaseChatImModel<T> {
    private int type;
    private String bizType;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
