package com.cybetra.yami.ui.msg.bean;

import android.view.View;

import java.io.Serializable;

/**
 * One gift for the left-side gift list: its picture or animation url, how many, which gift, and
 * the view an animation plays over.
 */
public class LeftGiftBean implements Serializable {
    private String giftUrl;
    private int giftCount;
    private String giftId;
    private transient View layout;

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }
}
