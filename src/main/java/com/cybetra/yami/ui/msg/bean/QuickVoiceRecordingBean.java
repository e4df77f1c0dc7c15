package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * A recorded quick-reply voice: its length in seconds and the local file.
 */
public class QuickVoiceRecordingBean extends BaseBean {
    public int voiceLength;
    public String path;

    public QuickVoiceRecordingBean(int voiceLength, String path) {
        this.voiceLength = voiceLength;
        this.path = path;
    }
}
