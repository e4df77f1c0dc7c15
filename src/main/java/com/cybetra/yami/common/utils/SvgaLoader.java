/*
 * Loads an SVGA animation or an MP4 into a weakly held SVGAImageView. The lookup checks the shared
 * memory cache first, then uses O.x on the recorded file path to choose a file load or a network
 * load. attachAndLoad is the main entry: it resets retries, records the view to reveal, and calls
 * startLoad. startLoad sends MP4 URLs to a delayed reveal and a possible download, and sends
 * http(s) URLs through prepare. Results arrive in SvgaParseCallback, which calls applyEntity to
 * set the drawable and play. loadSvga is a separate path that sets loops to Integer.MAX_VALUE.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.O;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quatatec.lib_component_common.util.StringUtils;
import com.cybetra.yami.ui.home.utils.SvgaMemoryCache;
import com.cybetra.yami.risk.config.SerialExecutor;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgaLoader {


    private WeakReference<Context> contextRef;
    private WeakReference<SVGAImageView> viewRef;
    private String url;
    /**
     * Loop count handed to the view on each play. It stays 1 unless setLoops3 changes it.
     */
    private int loops = 1;
    private SVGAParser parser;
    private static final String TAG = "sweety_avga_tag";

    /**
     * Notified only after more than three failed parse attempts.
     */
    public LoadCallback listener;

    public interface LoadCallback {

        void onStart();

        void onFinish();
    }

    /**
     * View that is made visible on play or after the MP4 delay; attachAndLoad sets it.
     */
    WeakReference<View> targetRef;

    public SvgaLoader(Context context, SVGAImageView imageView) {
        init(context, imageView);
    }

    private void loadUrl(String url) {
        try {
            URL svgaUrl = new URL(url);
            prepare(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void init(Context context, SVGAImageView imageView) {
        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(imageView);
        // The response cache lives in a "GIFT" folder under the app cache dir. It is capped at
        // 1024*1024*128 = 134,217,728 bytes (128 MiB) and is installed as the process-wide
        // HttpURLConnection cache each time a loader is built.
        final File cacheDir = new File(contextRef.get().getCacheDir(), "GIFT");
        try {
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the loop count and calls d on the view, then reveals the target view if it is still
     * alive. Returns this for chaining.
     */
    public SvgaLoader play() {
        if (viewRef != null && viewRef.get() != null) {

            viewRef.get().setLoops(loops);
            viewRef.get().d();

            if (targetRef != null && targetRef.get() != null) {
                targetRef.get().setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public SvgaLoader stop() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().c();
        }
        return this;
    }

    public void release() {

    }


    /**
     * Filled in lazily by startLoad or loadSvga. prepare reads it without a null check, so one of
     * those must run first.
     */
    SvgaMemoryCache memoryCache = null;
    /**
     * Counts parse failures since the last attachAndLoad. SvgaParseCallback increments it and
     * stops retrying once it passes 3.
     */
    int retryCount = 0;

    void loadFromNetwork(URL url) {
        LogUtils.d(TAG, "prepareAsync: 网络");
        try {
            // Hands the URL and a SvgaParseCallback keyed by its path to parser.a, and also queues
            // a separate file download for the same address.
            parser.a(url, createParseCallback(url.getPath(), url));
            downloadFile(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFromFile(URL url, File file) {
        LogUtils.d(TAG, "prepareAsync: 磁盘");
        try {
            // Passes a stream over the recorded file, its name and a callback keyed by the URL
            // path to parser.a.
            parser.a(new FileInputStream(file), file.getName(), createParseCallback(url.getPath(), url), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载文件方法
     */
    private void downloadFile(String fileUrl) {
        LogUtils.d(TAG, "downLoadTask: " + fileUrl);
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        if (!(fileUrl.endsWith("svga") || fileUrl.endsWith("mp4"))) {
            return;
        }
        String suffix = fileUrl.substring(fileUrl.lastIndexOf("/"));
        if (O.x(StorageUtils.getSvgaDir() + suffix)) {
            return;
        }
        SerialExecutor.getInstance().execute(new FileDownloadTask(this, fileUrl));
    }

    /**
     * Common end for memory-cache hits and parse completions: the entity is wrapped in a drawable,
     * set on the view, and played.
     */
    void applyEntity(@NotNull SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        setDrawable(drawable);
        play();
    }

    public SvgaLoader setDrawable(SVGADrawable drawable) {

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * The memory cache is keyed by the URL path without host or query. On a miss, O.x on the
     * recorded file path chooses between a network load and a file load.
     */
    public void prepare(URL finalUrl) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        if (parser == null) {
            parser = new SVGAParser(contextRef.get());
        }
        SVGAVideoEntity entity = memoryCache.get(finalUrl.getPath());
        if (entity != null) {
            LogUtils.d(TAG, "prepareAsync: 内存");
            applyEntity(entity);
        } else {
            String recordFilePath = StorageUtils.getRecordFilePath(contextRef.get(), finalUrl.getPath());
            File svgaCacheFile = new File(recordFilePath);
            if (!O.x(recordFilePath)) {
                loadFromNetwork(finalUrl);
            } else {
                loadFromFile(finalUrl, svgaCacheFile);
            }
        }
    }

    @NonNull
    private SVGAParser.ParseCompletion createParseCallback(String cacheKey, URL finalUrl) {
        return new SvgaParseCallback(this, finalUrl, cacheKey);
    }

    public SvgaLoader setLoops3(int loops) {
        this.loops = loops;
        return this;
    }

    public SvgaLoader setView(SVGAImageView svgaImageView) {
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = new WeakReference<>(svgaImageView);
        return this;
    }

    /**
     * attachAndLoad sets this on the view only when the view has no callback yet.
     */
    final SVGACallback parseCallback = new SvgaAnimationListener(this);

    public void loadSvga(String url) {
        // Only URLs ending in svga or SVGA pass; anything else returns without loading.
        if (!url.endsWith("svga") && !url.endsWith("SVGA")) {
            return;
        }
        try {
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            url = StringUtils.toCdnUrl(url);
            URL finalUrl = new URL(url);
            if (parser == null) {
                parser = new SVGAParser(contextRef.get());
            }
            if (memoryCache == null) {
                memoryCache = SvgaMemoryCache.getInstance();
            }

            SVGAVideoEntity entity = memoryCache.get(finalUrl.getPath());

            // Loops are set before any apply, so a memory-cache hit also plays Integer.MAX_VALUE
            // loops.
            setLoops3(Integer.MAX_VALUE);
            if (entity != null) {
                applyEntity(entity);
            } else {
                // Unlike prepare, a cache miss goes straight to parser.a with the URL, with no O.x
                // check and no download.
                parser.a(finalUrl, createParseCallback(finalUrl.getPath(), finalUrl));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    private void showAfterDelay(String recodeFilePath, int delay) {
        LogUtils.d(TAG, "downLoadTask: 播放下载mp4");
        // new Handler() binds to the calling thread's looper, so the caller needs one. The target
        // is shown 500 ms later if it is still alive.
        new Handler().postDelayed(() -> {
            if (targetRef != null && targetRef.get() != null) {
                targetRef.get().setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void startLoad() {
        // MP4 URLs are not handed to the parser. The target is revealed after the delay, and the
        // file is downloaded only when O.x is false for its recorded path.
        if (url != null && url.endsWith(".mp4")) {
            try {
                URL svgaUrl = new URL(url);

                String recodeFilePath = StorageUtils.getRecordFilePath(contextRef.get(), svgaUrl.getPath());
                if (!O.x(recodeFilePath)) {
                    showAfterDelay(recodeFilePath, 1);
                    downloadFile(svgaUrl.toString());//下载mp4
                } else {
                    showAfterDelay(recodeFilePath, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            memoryCache = SvgaMemoryCache.getInstance();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Only absolute http or https URLs load; other input, such as a bare path, is ignored.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                loadUrl(url);
            }
        }
    }

    /**
     * Resetting retryCount gives each new load its own three retries.
     */
    public void attachAndLoad(View v, String url) {
        retryCount = 0;
        targetRef = new WeakReference<>(v);
        if (viewRef != null && viewRef.get() != null) {
            if (viewRef.get().getCallback() == null) {
                viewRef.get().setCallback(parseCallback);
            }
        }
        this.url = url;
        startLoad();
    }

    public void setCallback2(LoadCallback listener) {
        this.listener = listener;
    }
}
