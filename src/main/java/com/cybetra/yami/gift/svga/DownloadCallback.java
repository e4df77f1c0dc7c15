/*
 * Progress listener that SvgaDownloadTask passes to HttpDownloader. It holds the task that created
 * it, and its progress, success and error hooks have empty bodies.
 */
package com.cybetra.yami.gift.svga;

import com.quatatec.lib_component_common.util.HttpDownloader;

import java.io.File;

class DownloadCallback implements HttpDownloader.ProgressListener {
    final SvgaDownloadTask task;

    DownloadCallback(SvgaDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(File svga) {
    }

    @Override
    public void onError(Exception e) {
    }
}
