/*
 * Runnable that the loader queues on SerialExecutor to save one SVGA URL into the gift directory
 * through HttpDownloader. The file name is the part of the URL from its last slash, and the
 * download is skipped when O.x on the target path returns true.
 */
package com.cybetra.yami.gift.svga;

import com.blankj.utilcode.util.O;
import com.quatatec.lib_component_common.util.HttpDownloader;
import com.cybetra.yami.ui.home.utils.SvgaFileUtils;

class SvgaDownloadTask implements Runnable {
    final GiftSvgaLoader owner;
    final String url;

    SvgaDownloadTask(GiftSvgaLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    private void download() {
        try {
            // The check is repeated at run time because the file can appear between scheduling and
            // running.
            String fileName = this.url.substring(this.url.lastIndexOf("/"), this.url.length());
            if (!O.x(SvgaFileUtils.getGiftDir() + fileName)) {
                HttpDownloader.getInstance().download(this.url, SvgaFileUtils.getGiftDir(), fileName, new DownloadCallback(this));
            }
        } catch (Exception e) {
        }
    }

    public void run() {
        download();
    }
}
