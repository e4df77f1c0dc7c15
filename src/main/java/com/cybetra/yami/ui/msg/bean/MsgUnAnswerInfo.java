/*
 * Holds unanswered and unread message totals, plus a last timestamp, as plain public fields.
 */
package com.cybetra.yami.ui.msg.bean;

/*****************
 * 消息未读和未应答信息
 ****************/
public class MsgUnAnswerInfo {

    // 未应答总数
    public int unAnswerTotal;

    // 未读消息数
    public int unReadMessageTotal;

    public long lastTimestamp;
}
