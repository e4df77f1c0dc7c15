/*
 * Measures and clears the app's cache folder. getCacheDirectory picks the folder, getCacheSize
 * turns its size into a one-decimal B, KB, MB or GB string through formatSize, and clearCache
 * empties Glide's disk cache before removing the folder's other entries.
 */
package com.cybetra.yami.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.O;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * <pre>
 *   desc   : 清除缓存工具类
 * </pre>
 */
public class CacheUtils {

    /**
     * @param path file path
     */
    public static String getFormattedFileSize(File path) {
        long size = O.p(path);
        // A value of -1 gives an empty string instead of a formatted size.
        if (size == -1) return "";
        return formatSize(size);
    }

    /**
     * @param context 上下文
     */
    public static String getCacheSize(Context context) {
        return getFormattedFileSize(getCacheDirectory(context));
    }

    /**
     * @param context 上下文
     */
    public static File getCacheDirectory(Context context) {
        // The internal cache dir is used only when external storage is not mounted and is
        // removable; every other case uses the external cache dir.
        return    !"mounted".equals(Environment.getExternalStorageState()) &&
                  Environment.isExternalStorageRemovable  () ?
                    context.getCacheDir ()  :
                    context.getExternalCacheDir();
    }

    /**
     * 文件大小处理
     *
     * @param size 文件大小，byte类型
     */
    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        if (size < 0) return "shouldn't be less than zero!";
        String fileSizeString;
        // Each limit is the next power of 1024, so 1536 bytes fails the first test, passes the
        // second and becomes 1536/1024 = "1.5KB".
        if (size < 1024) fileSizeString = String.format("%.1fB", (double) size);
        else if (size < 1048576) fileSizeString = String.format("%.1fKB", (double) size / 1024);
        else if (size < 1073741824) fileSizeString = String.format("%.1fMB", (double) size / 1048576);
        else fileSizeString = String.format("%.1fGB", (double) size / 1073741824);
        return fileSizeString;
    }

    /**
     * 清除缓存
     * @param context 上下文
     */
    public static void clearCache(Context context) {
        File cacheDir = getCacheDirectory(context);
        if (cacheDir != null) {
            Glide.get(context).clearDiskCache();
            // Entries named "Glide" are left in place; plain files are deleted directly and
            // anything else goes to the helper in the else branch.
            for (File file : cacheDir.listFiles(((dir, name) -> !TextUtils.equals(name, "Glide")))) {
                if (file.isFile()) { file.delete();}
                else                      com.blankj.utilcode.util.O.d(file);
            }
        }
    }
}
