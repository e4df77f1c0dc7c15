package com.cybetra.yami.common.utils;

import android.content.Context;

import java.io.File;

/**
 * App-private cache folders: downloaded SVGA/MP4 effects and other cached files.
 */
public class StorageUtils {

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * The effects folder, ending with "/"; created on first use. Before the app context is known
     * it lies under the process's temp folder.
     */
    public static String getSvgaDir() {
        Context context = ContextHolder.getContext();
        File base = context != null ? getCacheDir(context) : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Where the effect at urlPath is kept: its file name in the effects folder.
     */
    public static String getRecordFilePath(Context context, String urlPath) {
        String name = urlPath.substring(urlPath.lastIndexOf('/') + 1);
        return getSvgaDir() + name;
    }
}
