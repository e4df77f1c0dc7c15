/*
 * Read receipt holding a sender id, a read time and a belongs string, serializable with a fixed
 * serialVersionUID.
 */
package com.garrolia.pick.im.model.privatechat;

import java.io.Serializable;

/**
 * Description: 消息已读回执
 */

public class MessageReadReceiptEntity implements Serializable {


    private static final long serialVersionUID = -835176753463341767L;
    private String sendId;
    /**
     * Boxed Long, so it can be null; unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long readTime;
    private String belongs;


    public String getBelongs() {
        return belongs;
    }

    public Long getReadTime() {
        return readTime;
    }

    public String getSendId() {
        return sendId;
    }

    public void setBelongs(String belongs) {
        this.belongs = belongs;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    /**
     * Leaves all three fields null.
     */
    public MessageReadReceiptEntity() {
    }

    public MessageReadReceiptEntity(String sendId, Long readTime, String belongs) {
        this.sendId = sendId;
        this.readTime = readTime;
        this.belongs = belongs;
    }
}
