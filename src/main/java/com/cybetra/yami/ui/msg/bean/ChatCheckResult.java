/*
 * Wraps the single float price returned by a chat check.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatCheckResult extends BaseBean {

    public float price;

}
