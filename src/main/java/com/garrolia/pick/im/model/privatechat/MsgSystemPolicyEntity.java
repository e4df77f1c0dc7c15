/*
 * Serializable holder for a system policy message: an image url, a forward url, an end time, a
 * type and a close value, each read and written through plain getters and setters. Nothing in this
 * class checks type or chooses between the two urls; that is left to the code that reads it.
 */
package com.garrolia.pick.im.model.privatechat;

import java.io.Serializable;

public class MsgSystemPolicyEntity implements Serializable {

    /**
     * 类型是2，替换图片；类型是3，跳转H5
     */

    private String imageUrl;

    private String forwardUrl;

    private long   endTime;

    private int    type;

    private int    close;

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
