/*
 * Listener that FileDownloadTask gives to FileDownloader; it holds the task that started the
 * download.
 */
package com.cybetra.yami.common.utils;

import java.io.File;

class DownloadCallback implements FileDownloader.DownloadListener {
    final FileDownloadTask task;

    DownloadCallback(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onError(Exception e) {

    }
}
