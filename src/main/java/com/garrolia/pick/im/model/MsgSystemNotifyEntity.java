/*
 * Pairs a notification text with `Item` spans that attach a link to parts of that text.
 */
package com.garrolia.pick.im.model;

public class MsgSystemNotifyEntity {

    private String content; // 消息内容
    private Item[] items; // 消息组成内容及对应跳转链接的item数组


    public String getContent() {
        return content;
    }

    public Item[] getItems() {
        return items;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }


    /**
     * Marks one part of `content` by character position, starting at 0, together with its link.
     * `items` is null until it is set.
     */
    public static class Item {

        public int startIndex; // item整体的起始位置，从0计算
        public int endIndex; // item整体的结束位置
        public String linkUrl; //  对应的链接地址
    }
}
