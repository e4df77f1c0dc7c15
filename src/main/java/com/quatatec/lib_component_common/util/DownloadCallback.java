/*
 * Streams an OkHttp response body to fileName inside the directory held in the url field, creating
 * that directory if absent, and reports progress, the finished file or any error to the listener.
 * HttpDownloader builds one per download and enqueues it, so these methods run on OkHttp's
 * background thread.
 */
package com.quatatec.lib_component_common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

class DownloadCallback implements okhttp3.Callback{
    final String url;
    final String fileName;
    final HttpDownloader.ProgressListener listener;
    final HttpDownloader owner;

    DownloadCallback(HttpDownloader owner, HttpDownloader.ProgressListener listener,String url,String fileName){
        this.owner = owner;
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        byte[] bytes = new byte[2048];
        int len = 0;
        long max = 0;
        long sum = 0;
        // Despite its name, url is used as a directory path; HttpDownloader passes its filePath
        // argument into this slot.
        File file = new File(url);
        if (!file.exists()) {
            file.mkdirs();
        }
        File downloadfile = new File(file,fileName);
        try {

            inputStream = response.body().byteStream();
            // A non-2xx status is thrown as IOException and reaches listener.onError through the
            // catch below before the output file is opened.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }

            max = response.body().contentLength();
            fileOutputStream = new FileOutputStream(downloadfile);
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
                sum += len;
                if (max > 0) {
                    // Percent is computed in float: after 512 of 2048 bytes, 512 / 2048 * 100 =
                    // 25; with unknown (-1) or zero length no progress is reported.
                    int progress = (int) ((sum * 1.0f/ max) * 100);
                    listener.onProgress(progress);
                }
            }
            fileOutputStream.flush();
            listener.onSuccess(downloadfile);
        } catch (Exception e) {
            // Any exception while reading or writing ends here, so onSuccess is only called after
            // the whole body was written and flushed.
            listener.onError(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }


            } catch (IOException e) {

            }
        }
    }


}
