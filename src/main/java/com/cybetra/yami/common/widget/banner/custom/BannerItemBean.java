package com.cybetra.yami.common.widget.banner.custom;

import com.cybetra.yami.common.base.BaseBean;

/**
 * One banner from the server's banner list: its picture and where a tap leads.
 */
public class BannerItemBean extends BaseBean {
    public String imageUrl;
    public String url;
}
