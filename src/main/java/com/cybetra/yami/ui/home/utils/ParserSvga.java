/*
 * Loads SVGA animations through SVGAParser and draws them into SVGAImageView instances. Most entry
 * points pass a view straight to a one-shot parse callback. play() instead stores the view in the
 * imageView field: with isLoopForever it goes through playFromPath and SvgaInfiniteLoopCallback.
 * Without it, prepareFromUrl tries SvgaMemoryCache, then a file from SvgaFileUtils, then the
 * network, and each of the last two ends in SvgaCacheCallback calling showSvga. The loops and
 * imageView fields are shared with the callbacks, which read them when a parse completes rather
 * than when it is requested.
 */
package com.cybetra.yami.ui.home.utils;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.O;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quatatec.lib_component_common.util.HttpDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ParserSvga {
    private static final String TAG = "ParserSvga";
    Context context;
    /**
     * Read by showSvga and by callbacks at completion time, so setLoops called before a parse
     * finishes still applies; starts at -1.
     */
    int loops = -1;
    SVGAParser parser;
    /**
     * Only play() assigns this, so a second play() before the first result arrives sends that
     * result to the newer view.
     */
    SVGAImageView imageView;

    public ParserSvga(Context context) {
        this.context = context;
        File cacheDir = new File(context.getCacheDir(), "GIFT");
        try {
            // Installs a response cache of 128 * 1024 * 1024 = 134,217,728 bytes in the GIFT
            // folder under the app cache dir; an IOException is only printed and construction
            // continues.
            HttpResponseCache.install(cacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (parser == null) {
            parser = new SVGAParser(context);
        }
    }

    /**
     * The view goes to the callback, not to the imageView field, so this and the other direct play
     * methods do not change what showSvga draws into.
     */
    public void playFromUrl(String url, SVGAImageView imageView) {
        parser.a(url, new SvgaStepCallback(this, imageView));
    }

    public void playFromUrlAsync(String url, SVGAImageView view) {
        try {
            URL ur = new URL(url);
            parser.a(ur, new SvgaLoopCallback(this, view));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void playFromUrlFallback(String url, SVGAImageView view) {
        try {
            URL ur = new URL(url);
            parser.a(ur, new SvgaFrameCallback(this, view));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private ParserSvga prepareFromUrl(URL ur) {
        // The key is the URL path only, e.g. a URL ending in /gift/x.svga?v=2 looks up
        // /gift/x.svga, ignoring host and query.
        SVGAVideoEntity video = SvgaMemoryCache.getInstance().get(ur.getPath());
        if (video != null) {
            LogUtil.d(TAG, "prepareAsync: 内存");
            showSvga(video);
        } else {
            String path = SvgaFileUtils.getGiftPath(context, ur.getPath());
            File file = new File(path);
            // When O.x(path) is false the network route runs; otherwise the file built from path
            // is parsed.
            if (!O.x(path)) {
                loadFromNetwork(ur);
            } else {
                loadFromDisk(ur, file);
            }
        }
        return this;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * The looping branch draws into the stored imageView field; both branches assign it.
     */
    public void play(String url, SVGAImageView imageView, boolean isLoopForever) {
        if (isLoopForever) {
            this.imageView = imageView;
            playFromPath(url);
        } else {
            try {
                this.imageView = imageView;
                // A malformed url only prints the stack trace; imageView has still been
                // reassigned.
                prepareFromUrl(new URL(url));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public void playFromName(String name, SVGAImageView imageView) {
        parser.a(name, new SvgaViewCallback(this, imageView));
    }

    public void playNamed(String name, String url, SVGAImageView imageView) {
        parser.a(name, new SvgaPlayOnceCallback(this, imageView, url));
    }

    private void loadFromNetwork(URL ur) {
        LogUtil.d(TAG, "prepareAsync: 网络");

        try {
            // Parsing and the download are started together, and an exception from either is
            // printed and swallowed.
            parser.a(ur, createCallback(ur.getPath(), ur));
            downloadSvga(ur.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private SVGAParser.ParseCompletion createCallback(String key, URL url) {
        return new SvgaCacheCallback(this, key);
    }

    private ParserSvga playFromPath(String url) {
        if (parser == null) {
            parser = new SVGAParser(context);
        }
        parser.a(url, new SvgaInfiniteLoopCallback(this));
        return this;
    }

    private void loadFromDisk(URL ur, File file) {
        LogUtil.d(TAG, "prepareAsync: 磁盘");
        try {
            InputStream inputStream = new FileInputStream(file);
            parser.a(inputStream, file.getName(), createCallback(ur.getPath(), ur), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void downloadSvga(final String downLoadPath) {
        LogUtil.d(TAG, "downLoadTask: " + downLoadPath);
        // Only strings ending in svga get through, so a url with a query after the extension is
        // never downloaded.
        if (TextUtils.isEmpty(downLoadPath) || !downLoadPath.endsWith("svga")) {
            return;
        }
        // The slash is kept, e.g. a url ending /a/b.svga gives /b.svga, which getGiftDir() is
        // joined to directly.
        String fileName = downLoadPath.substring(downLoadPath.lastIndexOf("/"), downLoadPath.length());
        if (O.x(SvgaFileUtils.getGiftDir()+fileName)){
            return;
        }
        try {
            if(!O.x(SvgaFileUtils.getGiftDir()+fileName) ){
                HttpDownloader.getInstance().download(downLoadPath, SvgaFileUtils.getGiftDir(), fileName, new SvgaDownloadListener(this));
            }
        } catch (Exception e) {

        }
    }

    void showSvga(@org.jetbrains.annotations.NotNull SVGAVideoEntity video) {
        // Null until play() has been called, in which case a cached or parsed result is dropped
        // without drawing.
        if (imageView == null) {
            return;
        }
        SVGADrawable drawable = new SVGADrawable(video);
        imageView.setImageDrawable(drawable);
        imageView.setLoops(loops);
        imageView.d();
    }


}
