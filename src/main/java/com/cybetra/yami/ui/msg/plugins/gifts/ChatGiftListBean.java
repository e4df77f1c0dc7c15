package com.cybetra.yami.ui.msg.plugins.gifts;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the gift panel: its name and the gifts under it.
 */
public class ChatGiftListBean implements Serializable {
    private String typeName;
    private List<ChatGiftBean> giftList;

    public String getTypeName() {
        return typeName;
    }

    public List<ChatGiftBean> getGiftList() {
        return giftList;
    }
}
