package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

/**
 * My saved common phrases (quick text replies).
 */
public class CommonWordsBean extends BaseBean {

    public List<Item> list;

    public static class Item extends BaseBean {
        public String commonWordsId;
        public String phrase;
    }
}
