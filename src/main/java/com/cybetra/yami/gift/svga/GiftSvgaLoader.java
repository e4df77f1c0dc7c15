/*
 * Loads an SVGA gift animation and plays it on an SVGAImageView, holding both the view and the
 * Context weakly. load accepts only http or https URLs and passes them to loadFromUrl, which tries
 * the shared SvgaLruCache by URL path, then a local gift file, then the network. Parsing is
 * asynchronous: each parse gets a SvgaParseCallback, which caches the entity and calls
 * onSvgaParsed to set the drawable and play it with the configured loop count. A network fetch
 * also queues a SvgaDownloadTask so later loads can find the file in the gift directory.
 */
package com.cybetra.yami.gift.svga;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.O;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quatatec.lib_component_common.util.SvgaLruCache;
import com.cybetra.yami.risk.config.SerialExecutor;
import com.cybetra.yami.ui.home.utils.SvgaFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class GiftSvgaLoader {

    /**
     * SvgaParseCallback logs under the same literal tag, so log output from both classes can be
     * filtered together.
     */
    private static final String TAG = "VoiceGiftStaticUtil";
    /**
     * Held weakly so the loader does not keep a detached view alive. play and showDrawable skip
     * their work once the view has been collected.
     */
    private WeakReference<SVGAImageView> viewRef;
    //上下文
    private WeakReference<Context> contextRef;
    //本地或远程文件名
    private String url;
    //循环次数
    private int loops = 1;
    //svga解析器
    private SVGAParser parser;
    /**
     * svga动画内存缓存
     */
    SvgaLruCache memoryCache = null;
    //网络重试
    int retryCount = 0;

    /**
     * Passes a null url to init, which also installs the HTTP response cache. The context must be
     * non-null because init reads its cache directory.
     */
    public GiftSvgaLoader(Context context, SVGAImageView svgaImageView) {
        init(context, svgaImageView, null);
    }

    /**
     * 解析网址并加载
     */
    private void loadUrl(String url) {
        // Empty input is skipped, and a string that URL cannot parse is printed and dropped, so
        // nothing plays.
        try {
            if (!TextUtils.isEmpty(url)) {
                loadFromUrl(new URL(url));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public GiftSvgaLoader load(String url) {
        this.retryCount = 0;
        this.url = url;
        memoryCache = SvgaLruCache.getInstance();
        if (TextUtils.isEmpty(this.url)) {
            return this;
        }
        if (this.url.startsWith("http://") || this.url.startsWith("https://")) {
            loadUrl(this.url);
        }
        return this;
    }

    /**
     * Takes effect on the next play call, which applies loops to the view each time; the default
     * is 1.
     */
    public GiftSvgaLoader setLoops(int loops) {
        this.loops = loops;
        return this;
    }

    /**
     * Clears the old reference before replacing it, so later play and showDrawable calls target
     * the new view.
     */
    public GiftSvgaLoader setView(SVGAImageView svgaImageView) {
        if (viewRef != null) {
            viewRef.clear();
        }
        this.viewRef = new WeakReference<>(svgaImageView);
        return this;
    }

    /**
     * 先查内存缓存中的SVGAVideoEntity，再查本地文件，都没有则从网络下载
     *
     * @param url 远处网址
     *
     * @return 图片加载器
     */
    GiftSvgaLoader loadFromUrl(URL url) {
        // Returns null instead of this when the Context has been collected, so chained calls on
        // the result must allow for null.
        if (contextRef == null || contextRef.get() == null) {
            return null;
        }
        // Created once per loader and reused by the disk, network and retry paths.
        if (parser == null) {
            parser = new SVGAParser(contextRef.get());
        }
        //是否有内存已下载的SVGAVideoEntity
        SVGAVideoEntity videoItem = memoryCache.get(url.getPath());
        // The cache key is the URL path only, so two URLs that differ only in host or query share
        // one entry.
        if (videoItem != null) {
            Log.d(TAG, "prepareAsync: 内存");
            onSvgaParsed(videoItem);
        } else {
            //是否有本地已下载的文件
            String path = SvgaFileUtils.getGiftPath(contextRef.get(), url.getPath());
            File file = new File(path);
            if (!O.x(path)) {
                fetchRemote(url);
            } else {
                loadFromFile(url, file);
            }
        }
        return this;
    }

    private void loadFromFile(URL url, File file) {
        Log.d(TAG, "prepareAsync: 磁盘");
        try {
            // The parse callback keys the result by the URL path, not the file name, so a disk
            // load fills the same cache slot a network load would.
            parser.a(new FileInputStream(file), file.getName(), createCallback(url.getPath(), url), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    void fetchRemote(URL url) {
        Log.d(TAG, "prepareAsync: 网络");
        try {
            // The parse request goes first, and the download is queued only if that call did not
            // throw.
            parser.a(url, createCallback(url.getPath(), url));
            scheduleDownload(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载完成的svga回调
     *
     * @param key 内存缓存key
     * @param url 远程url
     *
     * @return 解析回调
     */
    @NonNull
    private SVGAParser.ParseCompletion createCallback(String key, URL url) {
        // A new callback is made for each request and carries the URL, so its error path can call
        // fetchRemote again.
        return new SvgaParseCallback(this, url, key);
    }

    /**
     * 播放
     *
     * @param videoItem svga动画实体
     */
    void onSvgaParsed(@NotNull SVGAVideoEntity videoItem) {
        // Sets the drawable before starting playback, so play runs on the newly parsed animation.
        showDrawable(new SVGADrawable(videoItem));
        play();
    }

    private void scheduleDownload(String server) {
        if (!TextUtils.isEmpty(server) && server.endsWith("svga")) {
            // The file name keeps its leading slash: a path ending in gifts/rose.svga gives
            // "/rose.svga", which is appended directly to getGiftDir(). A URL with anything after
            // the "svga" ending is never scheduled.
            String file = server.substring(server.lastIndexOf("/"), server.length());
            if (!O.x(SvgaFileUtils.getGiftDir() + file)) {
                SerialExecutor.getInstance().execute(new SvgaDownloadTask(this, server));
            }
        }
    }

    public GiftSvgaLoader play() {
        // Does nothing if no view was set or the view has been collected.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setLoops(loops);
            viewRef.get().d();
        }
        return this;
    }

    public GiftSvgaLoader showDrawable(SVGADrawable svgaDrawable) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setImageDrawable(svgaDrawable);
        }
        return this;
    }

    private void init(Context context, SVGAImageView svgaImageView, String url) {
        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(svgaImageView);
        this.url = url;
        // Uses a "GIFT" folder under the app cache dir, capped at 128 MiB (1024 * 1024 * 128
        // bytes). Each new loader calls install again.
        File cacheDir = new File(contextRef.get().getCacheDir(), "GIFT");
        try {
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
