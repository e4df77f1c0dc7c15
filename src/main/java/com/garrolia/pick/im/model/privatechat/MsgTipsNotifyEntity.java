/*
 * Holds a tip text plus an array of items, each marking a span of that text by start and end index
 * with a jump text and a link url. Nothing here checks the indexes against the text length, and
 * items may be null.
 */
package com.garrolia.pick.im.model.privatechat;

public class MsgTipsNotifyEntity {

    private String content;
    private Item[] items;
    public static class Item {
        public int startIndex;
        public int endIndex;
        public String jumpContent;
        public String linkUrl;
    }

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
}
