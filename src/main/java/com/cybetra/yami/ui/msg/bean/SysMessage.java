/*
 * Holds one system message for display: a title, content, a background image, an operation string,
 * a target URL and a long creation time.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class SysMessage extends BaseBean {


    public String backgroundImageUrl;
    public String messageContent;
    public String operation;
    public String targetUrl;
    public String title;
    public long createTime;

}
