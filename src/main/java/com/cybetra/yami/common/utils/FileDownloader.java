/*
 * Lazily created singleton that fetches one file over HTTP through a single shared OkHttpClient.
 * It hands the response to FileDownloadCallback along with the target directory, the file name and
 * the listener.
 */
package com.cybetra.yami.common.utils;

import android.text.TextUtils;

import com.quatatec.lib_component_common.util.StringUtils;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FileDownloader {

    private static FileDownloader instance;

    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Exception e);
    }

    public void download(String url, String dirPath, String fileName, DownloadListener listener) {
        // Only non-empty URLs that begin with "http" are fetched, which includes https. Any other
        // input returns without calling the listener.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            url = StringUtils.toCdnUrl(url);
            Request request = new Request.Builder().url(url).build();
            // The call is enqueued on OkHttp's dispatcher threads, so download returns at once.
            client.newCall(request).enqueue(new FileDownloadCallback(this, listener, dirPath, fileName));
        }
    }
}
