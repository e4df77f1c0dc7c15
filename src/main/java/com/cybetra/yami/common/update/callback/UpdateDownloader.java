package com.cybetra.yami.common.update.callback;

import java.io.File;

/**
 * Downloads the new APK to target, reporting to callback.
 */
public interface UpdateDownloader {
    void download(DownloadCallback callback, String downloadUrl, File target);
}
