package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * The price per minute of a matched voice chat.
 */
public class TryChatBean extends BaseBean {
    private int productPrice;

    public int getProductPrice() {
        return productPrice;
    }
}
