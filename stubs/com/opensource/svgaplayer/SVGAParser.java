// Stand-in for SVGAPlayer (com.opensource.svgaplayer), a renderer: no real SVGA decoding or drawing.
// Reads a movie's bytes from the assets (a(name, cb)), a URL (a(url, cb)) or a stream (a(in, key, cb, close))
// on a worker thread and reports an SVGAVideoEntity (or onError when nothing could be read) on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads a movie's raw bytes on one shared worker thread and reports the result on the main thread;
 * unlike SVGAPlayer, which decodes the movie's sprites and images, any non-empty content counts as
 * success here and nothing is decoded.
 */
public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void a(String assetName, ParseCompletion callback) {
        parse(() -> context.getAssets().open(assetName), true, callback);
    }

    public void a(URL url, ParseCompletion callback) {
        parse(() -> {
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getInputStream();
        }, true, callback);
    }

    /**
     * cacheKey is ignored here, while SVGAPlayer uses it to cache the parsed movie.
     */
    public void a(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        parse(() -> inputStream, closeInputStream, callback);
    }

    private void parse(Source source, boolean close, ParseCompletion callback) {
        WORKER.execute(() -> {
            byte[] data = null;
            InputStream in = null;
            try {
                in = source.open();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } catch (IOException | RuntimeException e) {
                data = null;
            } finally {
                if (close && in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            final byte[] result = data;
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null && result.length > 0) {
                    callback.onComplete(new SVGAVideoEntity(result));
                } else {
                    callback.onError();
                }
            });
        });
    }
}
