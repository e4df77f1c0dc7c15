/*
 * Streams url into target on its own thread while every callback runs on the main looper through
 * one Handler. execute posts onStart before the thread starts, and the thread copies 8 KB chunks,
 * posting a percent only when it changes. Posts from one thread to one handler keep their order,
 * so any setError lands before the final onComplete, which the finally block always posts.
 */
package com.cybetra.yami.common.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cybetra.yami.common.update.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to target on a background thread and reports start, progress (percent) and
 * completion to the callback on the main thread; a failure sets an UpdateError before onComplete.
 */
public class DownloadTask {

    private final DownloadCallback callback;
    private final Context context;
    private final String url;
    private final File target;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadCallback callback, Context context, String url, File target) {
        this.callback = callback;
        this.context = context;
        this.url = url;
        this.target = target;
    }

    public void execute() {
        main.post(callback::onStart);
        new Thread(this::run, "update-download").start();
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the length is unknown, and then no progress is posted
            // at all.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, 8192 of 200000 bytes gives 4 and the next chunk gives 8;
                        // done is a long, so done * 100 does not overflow.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> callback.onProgress(percent));
                        }
                    }
                }
            } catch (IOException e) {
                UpdateFiles.log(e.getMessage());
                // Failures while opening the streams, reading or writing come here: 3001 while
                // target is still writable, otherwise 3002.
                main.post(() -> callback.setError(new UpdateError(target.canWrite() ? 3001 : 3002)));
            }
        } catch (IOException e) {
            UpdateFiles.log(e.getMessage());
            // Only a bad url or a failing openConnection reaches this catch.
            main.post(() -> callback.setError(new UpdateError(3001)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            main.post(callback::onComplete);
        }
    }
}
