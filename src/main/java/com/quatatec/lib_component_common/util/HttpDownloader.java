/*
 * Lazily created shared downloader that sends asynchronous OkHttp GET requests and hands each
 * response to a DownloadCallback, which writes the file and reports to the listener. Only the
 * latest Call is kept, so cancel() stops the most recent download.
 */
package com.quatatec.lib_component_common.util;

import android.text.TextUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpDownloader {
    private final OkHttpClient client = new OkHttpClient();

    private Call call;

    private static HttpDownloader instance;

    public static HttpDownloader getInstance(){
        if (instance==null){
            instance = new HttpDownloader();
        }
        return instance;
    }

    public void cancel(){
        if (call!=null){
            call.cancel();
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Exception e);
    }

    public void download(final String url, final String filePath, final String fileName, final ProgressListener listener) {

        // Empty URLs and ones not starting with http are dropped without any listener callback.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        call = client.newCall(request);
        call.enqueue(new DownloadCallback(HttpDownloader.this,listener,filePath,fileName));
    }


}
