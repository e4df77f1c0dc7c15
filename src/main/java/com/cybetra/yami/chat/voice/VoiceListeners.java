package com.cybetra.yami.chat.voice;

import com.cybetra.yami.common.base.BaseView;

/**
 * Holds voice-related callbacks; PathListener is also a BaseView.
 */
public interface VoiceListeners {
    interface PathListener extends BaseView {
        void onPathReady(String path);
    }
}
