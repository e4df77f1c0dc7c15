package com.cybetra.yami.ui.msg.plugins;

/**
 * Implemented by the activity hosting the voice panel: receives a finished recording.
 */
public interface MsgPluginCallback {
    void sendVoice(String path, int seconds);
}
