package com.cybetra.yami.common.update.callback;

import com.cybetra.yami.common.update.UpdateError;

/**
 * Receives a download's progress; a failed download sets its error before onComplete.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void setError(UpdateError error);
}
