/*
 * Plays chat gift effects: SVGA animations in an SVGAImageView, and mp4 clips in an MxVideoView
 * over a container view. show stores the container and URL, and load routes by suffix. For mp4 it
 * picks URL or local playback from O.x on the record path and queues a download. For SVGA it tries
 * the shared memory cache, then a disk file, then the network parser. Parse results go to a
 * GiftParseCallback keyed by the URL path, and downloads run as GiftDownloadTask on EventManager.
 * Context and views are held weakly, so each use checks get() for null.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.O;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quatatec.lib_component_common.util.DistanceFormatter;
import com.cybetra.yami.ui.home.utils.SvgaMemoryCache;
import com.cybetra.yami.app.core.thread.EventManager;
import com.cybetra.yami.common.utils.transparentvideo.MxVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 聊天礼物特效播放
 */
public class ChatGiftUtil {

    private static final String TAG = "sweety_avga_tag";
    /**
     * A weak reference can clear at any time, so every access re-checks get().
     */
    private WeakReference<Context> contextRef;
    private WeakReference<SVGAImageView> svgaRef;
    private WeakReference<MxVideoView> videoViewRef;
    /**
     * Set by show. Read by load, and also by playVideo when it streams (state 1).
     */
    private String url;
    /**
     * Passed to setLoops on every play. playSvga sets it to Integer.MAX_VALUE and nothing here
     * sets it back, so later plays from the same instance keep that value.
     */
    private int loops = 1;
    public GiftPlayListener listener;

    /**
     * The gift container. It is made visible when playback starts and hidden when the video ends.
     */
    WeakReference<View> viewRef;

    int playCount = 0;
    //缓存利用
    SvgaMemoryCache memoryCache = null;
    //异步解析svga类
    private SVGAParser parser;

    /**
     * A single callback per instance. show attaches it only to a view that has none.
     */
    final SVGACallback svgaCallback = new GiftSvgaCallback(this);

    public ChatGiftUtil(Context context) {
        init(context, null, null);
    }

    public ChatGiftUtil(Context context, SVGAImageView svgaImageView) {
        init(context, svgaImageView, null);
    }

    public ChatGiftUtil(Context context, SVGAImageView svgaImageView, MxVideoView videoView) {
        init(context, svgaImageView, videoView);
    }

    /**
     * contextRef.get() is used at once, so a null context throws here. 134217728 bytes is 128 ×
     * 1024 × 1024 (128 MiB), the size limit given to the response cache in the app cache's GIFT
     * folder.
     */
    private void init(Context context, SVGAImageView svgaImageView, MxVideoView videoView) {
        contextRef = new WeakReference<>(context);
        svgaRef = new WeakReference<>(svgaImageView);
        videoViewRef = new WeakReference<>(videoView);
        url = null;

        File cacheDir = new File(contextRef.get().getCacheDir(), "GIFT");

        try {
            HttpResponseCache.install(cacheDir, 134217728L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param view         礼物的View
     * @param url          url
     */
    public void show(View view, String url) {
        playCount = 0;
        this.viewRef = new WeakReference<>(view);
        if (svgaRef != null && svgaRef.get() != null) {
            // An existing callback on the view is kept rather than replaced.
            if (svgaRef.get().getCallback() == null) {
                svgaRef.get().setCallback(svgaCallback);
            }
        }
        this.url = url;
        load();

    }

    //在图片加载加载完毕之后，播在出示
    public ChatGiftUtil play() {
        // Loops are applied before each d() call. The container is shown only when the SVGA view
        // still exists.
        if (svgaRef != null && svgaRef.get() != null) {
            svgaRef.get().setLoops(loops);
            svgaRef.get().d();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * 停止动画
     */
    public ChatGiftUtil stop() {
        if (svgaRef != null && svgaRef.get() != null) {
            svgaRef.get().c();
        }
        return this;
    }

    /**
     * 设置礼物播放监听
     */
    public void setListener(GiftPlayListener listener) {
        this.listener = listener;
    }

    public interface GiftPlayListener {

        /**
         * 该listener会在mp4视频播放完毕的时候进行回调
         */
        void onVideoEnded();

        void onGiftFinished();
    }

    public ChatGiftUtil setSvgaView(SVGAImageView view) {
        // Clearing the old reference first means the previous view can no longer be reached
        // through this instance.
        if (svgaRef != null) {
            svgaRef.clear();
        }
        svgaRef = new WeakReference<>(view);
        return this;
    }

    public void playSvga(String url) {
        // url must be non-null. Only a lowercase or all-caps svga suffix is handled; anything else
        // is silently ignored.
        if (url.endsWith("svga") || url.endsWith("SVGA")) {
            try {
                if (contextRef == null || contextRef.get() == null) {
                    return;
                }
                url = DistanceFormatter.formatUrl(url);
                URL nUrl = new URL(url);
                if (parser == null) {
                    parser = new SVGAParser(contextRef.get());
                }
                if (memoryCache == null) {
                    memoryCache = SvgaMemoryCache.getInstance();
                }
                //每次播放都先从内存中获取
                SVGAVideoEntity entity = memoryCache.get(nUrl.getPath());

                // Set before either branch, so the value is already in place however playback is
                // reached.
                setLoops2(Integer.MAX_VALUE);

                if (entity != null) {
                    showEntity(entity);
                } else {
                    parser.a(nUrl, createParseCallback(nUrl.getPath(), nUrl));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The video call sits in a catch-all, so release never throws even if the view is already torn
     * down.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }

        try {
            if (videoViewRef != null && videoViewRef.get() != null) {
                videoViewRef.get().k();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load() {
        if (url != null) {
            if (url.endsWith(".mp4")) {
                try {
                    URL nUrl = new URL(url);
                    String path = StorageUtils.getRecordFilePath(contextRef.get(), nUrl.getPath());
                    if (!O.x(path)) {
                        //加载网络
                        playVideo(path, 1);
                        downloadIfMissing(nUrl.toString());
                    } else {
                        //加载本地
                        playVideo(path, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Assigned before loadSvga, which reads memoryCache without a null check. Only
                // http and https URLs go on; other schemes end here.
                memoryCache = SvgaMemoryCache.getInstance();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                //是否网络
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    loadFromUrl(url);
                }
            }
        }
    }


    private void loadFromUrl(String url) {
        try {
            loadSvga(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public ChatGiftUtil setDrawable(SVGADrawable drawable) {
        if (svgaRef != null && svgaRef.get() != null) {
            svgaRef.get().setImageDrawable(drawable);
        }
        return this;
    }

    public ChatGiftUtil setLoops2(int loops) {
        this.loops = loops;
        return this;
    }

    /**
     * Requires memoryCache to be set (load does this). Tries memory, then O.x on the record path
     * to choose between disk and network.
     */
    public void loadSvga(URL url) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        if (parser == null) {
            parser = new SVGAParser(contextRef.get());
        }

        //每次播放都先从内存中获取
        SVGAVideoEntity entity = memoryCache.get(url.getPath());
        //内存
        if (entity != null) {
            LogUtils.info(TAG, "prepareAsync: 内存");
            showEntity(entity);
        } else {
            String path = StorageUtils.getRecordFilePath(contextRef.get(), url.getPath());
            File file = new File(path);
            if (!O.x(path)) {
                //加载网络
                downloadSvga(url);
            } else {
                //加载本地
                loadSvgaFromFile(url, file);
            }
        }
    }

    private void downloadSvga(URL url) {
        LogUtils.info(TAG, "prepareAsync: 网络");
        try {
            // Parsing from the network and queuing the file download run independently; a download
            // failure does not stop the parse.
            parser.a(url, createParseCallback(url.getPath(), url));
            downloadIfMissing(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSvgaFromFile(URL url, File file) {
        LogUtils.info(TAG, "prepareAsync: 磁盘");
        try {
            // The stream goes straight to the parser. The callback key is the URL path, the same
            // key the memory cache uses.
            parser.a(
                    new FileInputStream(file),
                    file.getName(),
                    createParseCallback(url.getPath(), url), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private SVGAParser.ParseCompletion createParseCallback(final String key, URL url) {
        return new GiftParseCallback(this, url, key);
    }

    private void showEntity(@org.jetbrains.annotations.NotNull SVGAVideoEntity entity) {
        setDrawable(new SVGADrawable(entity));
        play();
    }

    private void downloadIfMissing(String url) {
        LogUtils.info(TAG, "downLoadTask: " + url);
        if (!TextUtils.isEmpty(url) && (url.endsWith("svga") || url.endsWith("mp4"))) {
            String fileName = url.substring((url.lastIndexOf("/")));
            if (O.x(StorageUtils.getSvgaDir() + fileName)) {
                return;
            }
            // The download runs on EventManager, off the calling thread.
            EventManager.getInstance().execute(new GiftDownloadTask(this, url));
        }
    }

    private void playVideo(String path, int state) {
        LogUtils.info(TAG, "downLoadTask: 播放下载mp4");
        // The work is posted with a 10 ms delay, so the views are only touched after this call
        // returns.
        ClickUtils.postDelayed(() -> {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.VISIBLE);
                // #80000000 is black at alpha 0x80, roughly half transparent, so it dims the
                // content behind the video.
                viewRef.get().setBackgroundColor(Color.parseColor("#80000000"));
                if (videoViewRef != null && videoViewRef.get() != null) {
                    videoViewRef.get().setVisibility(View.VISIBLE);
                    videoViewRef.get().setOnVideoEndedListener(() -> {
                        viewRef.get().setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onVideoEnded();
                        }

                        if (videoViewRef != null && videoViewRef.get() != null) {
                            videoViewRef.get().setVisibility(View.GONE);
                        }
                    });
                    // State 1 ignores path and plays the stored url field; any other state plays
                    // the local path.
                    if (state == 1) {
                        videoViewRef.get().setVideoByUrl(url);
                    } else {
                        videoViewRef.get().setVideoFromSD(path);
                    }
                }
            }
        }, 10L);
    }
}
