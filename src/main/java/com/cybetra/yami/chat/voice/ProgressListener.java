package com.cybetra.yami.chat.voice;

/**
 * Reports an integer progress value and, separately, a text message.
 */
public interface ProgressListener {
    void onProgress(int progress);

    void onMessage(String message);
}
