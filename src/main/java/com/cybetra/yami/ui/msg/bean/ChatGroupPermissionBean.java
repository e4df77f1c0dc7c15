/*
 * Holds three int flags for group moderation: ban speaking, kick and lift a ban.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatGroupPermissionBean extends BaseBean {

    public int isBanSpeak;
    public int isKick;
    public int isRemoveBanSpeak;

}
