package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Room invisibility (hider) privilege offer: texts, whether I own it (1) or qualify for it (1),
 * and its price.
 */
public class HiderPermissionConfigBean extends BaseBean {
    public String desc;
    public String attention;
    public int owner;
    public int qualified;
    public String goodsPrice;
}
