/*
 * OkHttp callback that saves a download as fileName under dirPath and reports to the listener. A
 * transport failure goes straight to onError. In onResponse, a non-success status becomes an
 * IOException that the catch below hands to onError. Otherwise the body is streamed to the file in
 * 2048-byte chunks with percent progress, and onSuccess then gets the file. Both streams are
 * closed in finally whatever the outcome.
 */
package com.cybetra.yami.common.utils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class FileDownloadCallback implements Callback {

    final com.cybetra.yami.common.utils.FileDownloader owner;
    final FileDownloader.DownloadListener listener;
    final String dirPath;
    final String fileName;

    FileDownloadCallback(com.cybetra.yami.common.utils.FileDownloader owner1, FileDownloader.DownloadListener callback, String dirPath, String fileName) {
        owner = owner1;
        this.listener = callback;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        listener.onError(e);
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        File dir = new File(dirPath);
        // The directory is created before the status is checked, so it stays even when the
        // response fails.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);

        try {
            if (!response.isSuccessful()) {
                // The response is closed here because the throw skips the body handling.
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body != null) {
                is = body.byteStream();
                long total = body.contentLength();
                // FileOutputStream without append truncates any existing file of this name.
                fos = new FileOutputStream(file);
                long sum = 0L;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // contentLength is -1 when the server gives no length, so no progress is
                    // reported then. For example, 1024 of 4096 bytes gives 25.
                    if (total > 0) {
                        int progress = (int) ((sum * 1.0f / total) * 100);
                        listener.onProgress(progress);
                    }
                }
                fos.flush();
            }
            // Reported as finished even when the response has no body
            listener.onSuccess(file);
        } catch (Exception e) {
            listener.onError(e);
        } finally {
            // Close failures are only logged, because the listener has already been told the
            // outcome.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            }
        }

    }
}
