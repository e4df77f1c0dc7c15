/*
 * Download listener that ignores progress, success and error, so FileCacheUtils.downloadFile can
 * start downloads without waiting for their result.
 */
package com.quatatec.lib_component_common.util;

import java.io.File;

final class NoOpDownloadCallback implements HttpDownloader.ProgressListener {
    @Override
    public void onProgress(final int percent) {
    }

    @Override
    public void onSuccess(final File file) {
    }

    @Override
    public void onError(final Exception e) {
    }
}
