/*
 * Describes one voice quick reply with its id, name, audio file name, audit status and duration;
 * isDeleteSelect is not part of the sample payload below.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class QuickReplyVoiceBean extends BaseBean {

    /**
     * customReplyId : 10
     * voiceName : 7876876876
     * userData : 3243255.mp3
     * auditStatus : 1
     * voiceReplyDuration : 30
     */

    public long customReplyId;
    public String voiceName;
    public String userData;
    public int auditStatus;
    public int voiceReplyDuration;
    public boolean isDeleteSelect;
}
