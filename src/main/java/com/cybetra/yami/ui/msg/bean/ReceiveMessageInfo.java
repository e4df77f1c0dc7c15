/*
 * Pairs a received Rong IM message with an int named left, both set by the constructor.
 */
package com.cybetra.yami.ui.msg.bean;

import io.rong.imlib.model.Message;

public class ReceiveMessageInfo {
    public int left;
    public Message message;

    public ReceiveMessageInfo(int left, Message message) {
        this.left = left;
        this.message = message;
    }
}
