/*
 * Holds the summary data for one conversation entry: a name, family level icon, member count,
 * customer id, avatar and message text.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ConversationRespone extends BaseBean {

    public String nickname;
    public String familyLevelIcon;
    public int memberCount;
    public String customerId;
    public String headUrl;
    public String message;
}
