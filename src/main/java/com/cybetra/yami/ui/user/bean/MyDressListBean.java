package com.cybetra.yami.ui.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's dress-up items; bubbles are the chat bubble frames.
 */
public class MyDressListBean implements Serializable {
    public List<MyBubbleBean> bubbleList;

    public static class MyBubbleBean implements Serializable {
        public String dressId;
        public String dressName;
        public String dressUrl;
        public int wearStatus;
    }
}
