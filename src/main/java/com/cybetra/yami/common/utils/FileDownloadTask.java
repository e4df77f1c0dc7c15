/*
 * Runnable that downloads one SVGA file from its URL into StorageUtils.getSvgaDir(), but only when
 * the check on the target path returns false.
 */
package com.cybetra.yami.common.utils;

import com.blankj.utilcode.util.O;

class FileDownloadTask implements Runnable{
    final String url;
    final SvgaLoader loader;

    FileDownloadTask(SvgaLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    private void downloadFile() {
        try {
            // The name keeps its leading slash, so "x/y/b.svga" gives "/b.svga" and joins onto the
            // directory; a URL with no slash throws here, and the catch logs it.
            String fileName = this.url.substring(this.url.lastIndexOf("/"));
            if (!O.x(StorageUtils.getSvgaDir() + fileName)) {
                FileDownloader.getInstance().download(this.url, StorageUtils.getSvgaDir(), fileName, new DownloadCallback(this));
            }
        } catch (Exception exception) {
            LogUtils.log(exception.getMessage());
        }

    }

    @Override
    public void run() {
        this.downloadFile();
    }
}
