package com.cybetra.yami.ui.msg.listener;

import com.cybetra.yami.ui.msg.bean.QuickVoiceRecordingBean;

/**
 * A recording finished and was kept (VoiceRecordingFragment → its host).
 */
public interface VoiceRecordSaveListener {
    void setSaveVoice(QuickVoiceRecordingBean bean);
}
