/*
 * Listener handed to HttpDownloader by ParserSvga.downloadSvga. Each of its three methods has an
 * empty body, so download progress, success and failure do not affect playback.
 */
package com.cybetra.yami.ui.home.utils;

import com.quatatec.lib_component_common.util.HttpDownloader;

import java.io.File;

 class SvgaDownloadListener implements HttpDownloader.ProgressListener {
        final ParserSvga parser;

     SvgaDownloadListener(ParserSvga parser) {
            this.parser = parser;
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError(Exception e) {

        }
    }
