/*
 * Starts one download of a gift effect file into the effects folder. Only errors are logged;
 * progress and success are ignored.
 */
package com.cybetra.yami.common.utils;

import java.io.File;

/**
 * Saves a gift effect (SVGA or MP4) into the effects folder so later plays read it from disk.
 */
class GiftDownloadTask implements Runnable {
    final ChatGiftUtil owner;
    final String url;

    GiftDownloadTask(ChatGiftUtil owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // The name keeps its leading slash, so ".../gift/rose.svga" gives "/rose.svga". A URL
            // with no "/" makes substring(-1) throw, which the catch below logs.
            String fileName = url.substring(url.lastIndexOf("/"));
            FileDownloader.getInstance().download(url, StorageUtils.getSvgaDir(), fileName, new FileDownloader.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(File file) {
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.e(e.getMessage());
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
