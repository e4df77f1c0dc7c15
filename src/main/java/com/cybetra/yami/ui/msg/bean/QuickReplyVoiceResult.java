/*
 * Wraps a total count and a list of QuickReplyVoiceBean items, matching the sample payload shown
 * below.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

public class QuickReplyVoiceResult extends BaseBean {

    /**
     * total : 1
     * list : [{"customReplyId":10,"voiceName":"7876876876","userData":"3243255.mp3","auditStatus":1,"voiceReplyDuration":30}]
     */

    public int total;
    public List<QuickReplyVoiceBean> list;
}
