/*
 * Sends a local file as the raw PUT body to a given URL using its own OkHttp client, which logs
 * through HttpLogger. The call runs asynchronously and its response goes to UploadCallback
 * together with the caller's listener.
 */
package com.cybetra.yami.ui.user.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Puts one local file to the upload URL the server handed out; the result goes to an
 * UploadResultListener (UploadCallback).
 */
public class ImageUploader {

    public interface UploadResultListener {
        void onFailure(String error);

        void onSuccess(String action);
    }

    private final OkHttpClient client;

    public ImageUploader() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
        // BASIC logs only the request and response lines, so neither headers nor file bytes reach
        // the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client = new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    public void upload(String url, String filePath, UploadResultListener listener) {
        // OkHttp reads the file only when the request is written, so a missing file shows up as a
        // failed call in UploadCallback rather than here.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
        Request request = new Request.Builder().url(url).put(body).build();
        // enqueue returns at once, and OkHttp delivers the response to UploadCallback on a
        // background thread.
        client.newCall(request).enqueue(new UploadCallback(this, listener));
    }
}
