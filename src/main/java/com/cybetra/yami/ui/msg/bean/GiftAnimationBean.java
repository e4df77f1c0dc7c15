package com.cybetra.yami.ui.msg.bean;

import android.view.View;

/**
 * One gift effect to play: the message item type (4640 sent, 4641 received) decides the direction,
 * url is the picture or animation, layout the view an animation is played over.
 */
public class GiftAnimationBean {
    private int type;
    private String url;
    private View layout;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }
}
