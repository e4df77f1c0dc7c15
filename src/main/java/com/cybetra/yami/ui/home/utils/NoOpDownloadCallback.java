/*
 * Listener handed to HttpDownloader for fire-and-forget downloads; success, progress and error
 * callbacks are all ignored.
 */
package com.cybetra.yami.ui.home.utils;

import com.quatatec.lib_component_common.util.HttpDownloader;

import java.io.File;

final class NoOpDownloadCallback implements HttpDownloader.ProgressListener {
    @Override
    public void onSuccess(File file) {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onError(Exception e) {
    }
}
