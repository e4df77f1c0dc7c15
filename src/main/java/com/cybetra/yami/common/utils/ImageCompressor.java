/*
 * Compresses a list of image paths with Luban, writing results under the app's cache directory and
 * reporting each compressed file through the CompressCallback given at construction, by way of
 * CompressListener.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cybetra.yami.ui.app.App;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 图片压缩工具类，基于 Luban 库实现
 */
public class ImageCompressor {

    /**
     * 图片压缩结果回调
     */
    CompressCallback listener;

    public ImageCompressor(CompressCallback listener) {
        this.listener = listener;
    }

    /**
     * 压缩传参进来的图片地址文件的集合列表
     *
     * @param activity 上下文 context
     * @param path     图片的文件路径
     */
    public void compress(Context activity, List<String> path) {
        // Any exception thrown while building or starting the job is swallowed, so the callback
        // simply never fires.
        try {
            // The filter keeps only non-empty paths whose lowercase form does not end in .gif, so
            // a.GIF is skipped too.
            Luban.with(activity)
                    .a(path)
                    // 设置大小阈值
                    .a(500)
                    // 设置临时图片缓存地址目录
                    .c(getCacheDir2())
                    // 设置图片格式过滤器
                    .a(s -> (!TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif")))
                    // 实现 OnCompressListener 接口，即可监听图片压缩
                    .a(new CompressListener(this))
                    // 启动图片压缩
                    .b();
        } catch (Exception e) {
        }
    }

    /**
     * 获取图片的缓存路径
     */
    public static String getCacheDir2() {
        // mkdirs creates the Luban/Image folder when it is absent; the returned string keeps its
        // trailing slash.
        File file = new File(App.getInstance().getCacheDir() + "/Luban/Image/");
        file.mkdirs();
        return App.getInstance().getCacheDir() + "/Luban/Image/";
    }

    public interface CompressCallback {
        void onCompressed(File path);
    }

}
