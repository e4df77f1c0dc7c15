package com.cybetra.yami.common.update.callback;

/**
 * Download progress, in percent, as shown by the dialog and the notification.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(int progress);

    void onComplete();
}
