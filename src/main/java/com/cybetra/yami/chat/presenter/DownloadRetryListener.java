package com.cybetra.yami.chat.presenter;

import com.cybetra.yami.common.utils.FileDownloader;
import com.cybetra.yami.common.utils.LogUtils;

import java.io.File;

/**
 * Retries a failed download with a fresh listener that carries the next attempt number.
 */
class DownloadRetryListener implements FileDownloader.DownloadListener {
    final ChatResourcePresenter owner;
    final int attempt;
    final String url;
    final String savePath;

    DownloadRetryListener(ChatResourcePresenter presenter, int attempt, String url, String savePath) {
        this.owner = presenter;
        this.attempt = attempt;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void onError(Exception exception) {
        LogUtils.error(exception.getMessage());
        int nextAttempt = this.attempt + 1;
        // Attempts are numbered 0, 1 and 2, so a file is tried at most three times.
        if (nextAttempt < 3) {
            this.owner.downloadFile(this.url, this.savePath, nextAttempt);
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(File file) {
    }
}
